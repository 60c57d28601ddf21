/*
 * A generic pick-one field that lists its options in a side view hosted by the activity and stores
 * the chosen option as the component's value. Options come either statically, through the
 * constructors or setOptions, or from a DataProvider. The provider is checked by a trial
 * serialization at construction, and onFetchOptions takes the fetched list. Flags set before
 * getView decide what happens when options arrive: pick the option at selectedIndex, re-find the
 * current value in the list, or open the list. A pick arrives in onDropSideListItemSelected, which
 * stores the index, sets the value if it changed and closes the side view.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.networking.model.common.DropSideable;
import com.dorvevel.networking.model.common.DropSideableLocalized;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.RepoTerm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AmountFormatter2;
import unnamed.BaseView;
import unnamed.DropSideAdapter;
import unnamed.SelectableListFragment;

public class ComponentDropSide<T> extends FormComponentAdapter<T> implements View.OnClickListener, BaseView, DropSideAdapter.DropSideListener<Integer>, Serializable {

   /**
    * Values compared against selectionTag. In this class only TAG_REPO_PURCHASE changes behaviour,
    * by rendering RepoTerm options as text in showDropSideView.
    */
   public final static String TAG_APPROVAL_STATE = "tag_approval_state";
   public final static String TAG_REPO_PURCHASE = "tag_repo_purchase";
   public final static String TAG_FUND_PURCHASE = "tag_fund_purchase";
   public final static String TAG_REPO_RATE = "tag_repo_rate";

   /**
    * Index meaning no option is selected; it is also the starting selectedIndex for the provider
    * constructors.
    */
   private final int noSelectionIndex = -1;
   private transient BaseActivity activity;
   //-- View references
   private transient FloatLabelLayout labelLayout;
   private transient TextView valueText;

   //-- Structure
   private String hint;
   private String dropSideHeader;
   private DataProvider dataProvider;
   private List<T> options;

   //-- Data used by client
   private int selectedIndex;
   private boolean searchable;
   private boolean defaultSelectItem;
   private boolean triggerSetValue;
   private boolean setValueNotSilent;
   private boolean loadOptionsOnFetch;
   private float selectedTextSize;
   private String selectionTag;
   /**
    * The default of -1 is passed to the list fragment unless setPaddingTopForDropSideHeader
    * changes it.
    */
   private int paddingTop = -1;

   public ComponentDropSide(String tag, String dropSideHeader, String hint, DataProvider dataProvider, String selectionTag) {
      super(tag);
      this.dropSideHeader = dropSideHeader;
      this.hint = hint;
      this.selectedIndex = noSelectionIndex;
      ByteArrayOutputStream byteArrayOutputStream = null;
      ObjectOutputStream objectOutputStream = null;
      // A throwaway serialization of the provider. A NotSerializableException, being an
      // IOException, becomes a RuntimeException here, so a non-serializable provider fails at
      // construction; a null provider writes without error.
      try {
         byteArrayOutputStream = new ByteArrayOutputStream();
         objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
         objectOutputStream.writeObject(dataProvider);
      } catch (IOException e) {
         e.printStackTrace();
         throw new RuntimeException("DataProvider provided to the component must be serializable.");
      } finally {
         // Both streams are closed quietly whether or not the write failed.
         if (objectOutputStream != null) AmountFormatter2.closeQuietly(objectOutputStream);
         if (byteArrayOutputStream != null) AmountFormatter2.closeQuietly(byteArrayOutputStream);
      }
      this.dataProvider = dataProvider;
      this.selectionTag = selectionTag;
   }

   public ComponentDropSide(String tag, String dropSideHeader, String hint, DataProvider dataProvider) {
      super(tag);
      this.dropSideHeader = dropSideHeader;
      this.hint = hint;
      this.selectedIndex = noSelectionIndex;
      ByteArrayOutputStream byteArrayOutputStream = null;
      ObjectOutputStream objectOutputStream = null;
      try {
         byteArrayOutputStream = new ByteArrayOutputStream();
         objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
         objectOutputStream.writeObject(dataProvider);
      } catch (IOException e) {
         e.printStackTrace();
         throw new RuntimeException("DataProvider provided to the component must be serializable.");
      } finally {
         if (objectOutputStream != null) AmountFormatter2.closeQuietly(objectOutputStream);
         if (byteArrayOutputStream != null) AmountFormatter2.closeQuietly(byteArrayOutputStream);
      }
      this.dataProvider = dataProvider;
   }

   /**
    * Static-option constructors store the value before the options are assigned, and take
    * selectedIndex as given without checking it against the list.
    */
   public ComponentDropSide(String tag, String dropSideHeader, ArrayList<T> options, String hint, int selectedIndex, T value, String selectionTag) {
      super(tag);
      this.selectionTag = selectionTag;
      setValue(value);
      this.dropSideHeader = dropSideHeader;
      this.options = options;
      this.hint = hint;
      this.selectedIndex = selectedIndex;
   }

   public ComponentDropSide(String tag, String dropSideHeader, ArrayList<T> options, String hint, int selectedIndex, T value) {
      super(tag);
      setValue(value);
      this.dropSideHeader = dropSideHeader;
      this.options = options;
      this.hint = hint;
      this.selectedIndex = selectedIndex;
   }

   public void setSelectedOptionText(float selectedTextSize) {
      if (valueText != null) {
         // Converts the size from scaled pixels to raw pixels using the display's scaledDensity.
         // Before getView the size is only stored, and getView applies it with setTextSize, whose
         // default unit is also scaled pixels.
         valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize * getContext().getResources().getDisplayMetrics().scaledDensity);
      }
      this.selectedTextSize = selectedTextSize;
   }

   @Override
   public View getView(Context context, ViewGroup parent, LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.component_drop_side, parent, false);
      activity = (BaseActivity) getActivity();
      labelLayout = (FloatLabelLayout) view.findViewById(R.id.float_label_layout);
      valueText = (TextView) view.findViewById(R.id.lbl_selected_value);
      valueText.setTag(getTag());
      labelLayout.setmHint(hint);
      valueText.setOnClickListener(this);
      if (selectedTextSize != 0) {
         valueText.setTextSize(selectedTextSize);
      }
      // Options load when the view is built only if one of these flags is set; otherwise loading
      // waits for the first tap.
      if (defaultSelectItem || loadOptionsOnFetch) {
         if (dataProvider != null && options == null) dataProvider.fetchOptions(this); //async data
         else if (options != null) onFetchOptions(options); //static data
      }
      // Re-applies the current value 100 ms after the view is created, on a Handler bound to the
      // calling thread's looper.
      if (triggerSetValue) {
         new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               setValue(getValue());
            }
         }, 100);
      }
      return view;
   }

   @Override
   public void showValueOnUI() {
      if (getValue() == null) {
         valueText.setText(null);
         return;
      }
      // Skips the work when the label already shows this value's text.
      if (valueText.getText().toString().equals(getValueText())) {
         return;
      }
      // Replaces the stored value, through setValueSilent, with the list element that equals it.
      if (options != null) {
         for (int i = 0; i < options.size(); i++) {
            T option = options.get(i);
            if (option.equals(getValue())) {
               setValueSilent(option);
               break;
            }
         }
      }
      valueText.setText(getValueText());
   }

   @Override
   public void onClick(View v) {
      // With no options yet, a tap fetches them from the provider. onFetchOptions opens the list
      // when neither load flag is set.
      if (options == null) {
         dataProvider.fetchOptions(this);
      } else {
         showDropSideView();
      }
   }

   @Override
   public void onDropSideListItemSelected(Integer index) {
      // selectedIndex is kept even when negative. A negative index sets no value, but the side
      // view still closes.
      selectedIndex = index;
      if (index >= 0) {
         T option = options.get(index);
         if (option != null) {
            // An option equal to the current value is not set again, so re-picking the current
            // item causes no setValue.
            if (!option.equals(getValue())) {
               setValue(option);
            }
         }
      }
      activity.closeDropSideView();
   }

   public void setIsSearchable(boolean isSearchable) {
      this.searchable = isSearchable;
   }

   public void onFetchOptions(List<T> options) {
      this.options = options;
      // An empty list is stored but leads to no selection and no list.
      if (this.options.size() > 0) {
         // Precedence is loadOptionsOnFetch first, then defaultSelectItem, otherwise the list
         // opens. With loadOptionsOnFetch and no equal option, nothing is set and the label is not
         // refreshed.
         if (loadOptionsOnFetch) {
            loop:
            for (int i = 0; i < this.options.size(); i++) {
               T option = this.options.get(i);
               if (option.equals(getValue())) {
                  // setIsSetValueNotSilentOnFetchOptions chooses between setValue and
                  // setValueSilent for the matched option.
                  if (setValueNotSilent) {
                     setValue(option);
                  } else {
                     setValueSilent(option);
                  }
                  showValueOnUI();
                  break loop;
               }
            }
         } else if (defaultSelectItem) {
            onDropSideListItemSelected(selectedIndex);
         } else {
            showDropSideView();
         }
      }
   }

   public List<T> getOptions() {
      return options;
   }

   public void setOptions(List<T> options) {
      this.options = options;
      // Unlike onFetchOptions, this acts only when defaultSelectItem is set, and it never opens
      // the list.
      if (defaultSelectItem && this.options != null) {
         if (this.options.size() > 0) {
            onDropSideListItemSelected(selectedIndex);
         }
      }
   }

   public void reset() {
      // With a provider, clearing options makes the next tap fetch again. valueText exists only after getView.
      setValue(null);
      valueText.setText("");
      selectedIndex = -1;
      if (dataProvider != null) options = null;
   }

   private void showDropSideView() {
      try {
         if (getValue() != null) {
            // Matching uses toString, not equals. With no match the index becomes noSelectionIndex.
            // Exceptions are swallowed, and selectedIndex
            // keeps its old value.
            int selectedPosition = 0;
            for (T option : options)
               if (option.toString().equals(getValue().toString())) break;
               else selectedPosition++;
            selectedIndex = selectedPosition < options.size() ? selectedPosition : noSelectionIndex;
         }
      } catch (Exception ex) {
         ex.getMessage();
      }
      SelectableListFragment fragment = null;
      // For repo purchases the options are cast to RepoTerm. Each row shows the formatted term
      // date followed by its day of week. The fragment receives these strings in the same order,
      // so indices still match the options.
      if (TAG_REPO_PURCHASE.equals(selectionTag)) {
         List<String> list = new ArrayList<String>();
         for (RepoTerm repoTerm : (List<RepoTerm>)options)
            list.add(AmountFormatter2.formatDate(repoTerm.getTerm()) + " " + repoTerm.getDayOfWeek());
         fragment = SelectableListFragment.newInstanceWithPadding(new ArrayList<String>(list), selectedIndex, dropSideHeader, searchable, paddingTop);
      } else {
         // The fragment receives a copy of the options list.
         fragment = SelectableListFragment.newInstanceWithPadding(new ArrayList<T>(options), selectedIndex, dropSideHeader, searchable, paddingTop);
      }
      // Registers this component so picks come back through onDropSideListItemSelected.
      fragment.selectionListener = this;
      activity.createDropSideView(fragment, true);

   }

   @Override
   public void showWaitingDialog() {
      activity.showWaitingDialog();
   }

   @Override
   public void dismissWaitingDialog() {
      activity.dismissWaitingDialog();
   }

   @Override
   public void onError(INGError error) {
      activity.onError(error);
   }

   public String getValueText() {
      return getValueText(getValue());
   }

   /**
    * Checks the type in the order Date, DropSideable, DropSideableLocalized, then falls back to
    * toString. Dates get today or tomorrow labels from AmountFormatter2, and localized values
    * resolve their string resource through the activity.
    */
   public String getValueText(T value) {
      if (value instanceof Date) {
         return AmountFormatter2.formatDateWithDayLabel((Date)value, getContext().getString(R.string.label_get_day_today), getContext().getString(R.string.label_get_day_tomorrow));
      } else if (value instanceof DropSideable) {
         return ((DropSideable)value).getDropSideItemText();
      } else if (value instanceof DropSideableLocalized) {
         return (activity.getString(((DropSideableLocalized)value).stringRes()));
      }
      return value.toString();
   }

   public int getSelectedOptionIndex() {
      return selectedIndex;
   }

   public void setSelectedOptionIndex(int idx) {
      this.selectedIndex = idx;
   }

   public void setDefaultSelectItemAtSelectedIndex(boolean defaultSelect) {
      defaultSelectItem = defaultSelect;
   }

   public void loadOptionsAndSelectGivenValue(boolean load) {
      loadOptionsOnFetch = load;
   }

   public void setTriggerSetValueAfterViewGeneration(boolean enabled) {
      this.triggerSetValue = enabled;
   }

   public void setIsSetValueNotSilentOnFetchOptions(boolean isSetValueNotSilent) {
      this.setValueNotSilent = isSetValueNotSilent;
   }

   public void setPaddingTopForDropSideHeader(int paddingTop) {
      this.paddingTop = paddingTop;
   }

   public DataProvider getDataProvider() {
      return dataProvider;
   }

   /**
    * Needs to be Serializable, which the provider constructors verify by serializing it.
    */
   public interface DataProvider<T> extends Serializable {
      void fetchOptions(ComponentDropSide<T> component);
   }
}
