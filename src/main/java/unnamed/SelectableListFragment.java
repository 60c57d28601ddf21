/*
 * Shows a list of items taken from fragment arguments, with an optional header and search box, and
 * hands selectionListener to a DropSideAdapter that backs the list. A factory packs the items, the
 * preselected index, the header, the search flag and optionally a top padding into a Bundle.
 * onViewCreated reads them back, builds the adapter and wires edits in the search field to the
 * adapter's filter. The listener must be set before the view is created, because it is passed to
 * the adapter only once. setEmptyStateVisible switches between the list and an empty message.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that displays a list of selectable items
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public final class SelectableListFragment extends BaseFragment {

  /**
   * The reference is given to the adapter in onViewCreated; reassigning the field later does not
   * reach an adapter that already exists.
   */
  public DropSideAdapter.DropSideListener selectionListener;
  ListView listView;
  TextView emptyView;
  View searchContainer;
  /**
   * Stays null until onViewCreated finds items; both search callbacks return early while it is
   * null.
   */
  private DropSideAdapter adapter;

  /**
   * Arguments stored this way survive fragment re-creation; items are stored with putSerializable.
   * No paddingTop key is set, so onViewCreated reads -1 and leaves the padding alone.
   */
  public static SelectableListFragment newInstance(final ArrayList items, final int selected,
      final String header, final boolean searchable) {
    final SelectableListFragment selectableListFragment = new SelectableListFragment();
    final Bundle args = new Bundle();
    args.putSerializable("items", items);
    args.putString("header", header);
    args.putInt("index", selected);
    args.putBoolean("searchable", searchable);
    selectableListFragment.setArguments(args);
    return selectableListFragment;
  }

  /**
   * Same as newInstance plus paddingTop in dp, later passed through AmountFormatter2.dpToPx; a
   * padDp of -1 behaves exactly like newInstance.
   */
  public static SelectableListFragment newInstanceWithPadding(
      final ArrayList items, final int selected, final String header,
      final boolean searchable, final int padDp) {
    final SelectableListFragment selectableListFragment = new SelectableListFragment();
    final Bundle args = new Bundle();
    args.putSerializable("items", items);
    args.putString("header", header);
    args.putInt("index", selected);
    args.putBoolean("searchable", searchable);
    args.putInt("paddingTop", padDp);
    selectableListFragment.setArguments(args);
    return selectableListFragment;
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    // When isAuthorized() is false, all setup is skipped, including the super.onViewCreated call
    // at the end.
    if (isAuthorized()) {
      this.listView = view.findViewById(R.id.listView_selectableList);
      this.emptyView = view.findViewById(R.id.textView_empty);
      this.searchContainer = view.findViewById(R.id.linearLayout_search);

      // Defaults used without arguments: no items, which shows the empty view, and no header,
      // which hides the search container.
      List items = null;
      int selectedIndex = 0;
      boolean searchable = false;
      String header = null;
      int paddingTop_px = -1;
      if (this.getArguments() != null) {
        items = (List) this.getArguments().getSerializable("items");
        header = this.getArguments().getString("header", null);
        // The index defaults to -1 here but to 0 above when there are no arguments; either value
        // reaches the adapter unchanged.
        selectedIndex = this.getArguments().getInt("index", -1);
        searchable = this.getArguments().getBoolean("searchable", false);
        paddingTop_px = this.getArguments().getInt("paddingTop", -1);
      }

      // -1 means no padding. For example, newInstanceWithPadding(..., 16) sets the top padding to
      // dpToPx(16) and left, right and bottom to 0, replacing any padding from the layout.
      if (paddingTop_px != -1) {
        this.searchContainer.setPadding(0, AmountFormatter2.dpToPx(paddingTop_px), 0, 0);
      }

      // Without a header the whole search container is GONE, so the search bar made visible below
      // stays hidden inside it; searching shows only when a header is given.
      if (header != null) {
        final TextView labelView = this.searchContainer.findViewById(R.id.textView_label);
        labelView.setText(header);
      } else {
        this.searchContainer.setVisibility(View.GONE);
      }

      // A non-null list, even an empty one, shows the list rather than the empty view until a
      // filter has run.
      if (items != null) {
        this.setEmptyStateVisible(false);
        if (searchable) {
          final ClearableEditText searchEditText = this.searchContainer
              .findViewById(R.id.edt_searchbar);
          // Each edit filters the adapter asynchronously; on completion the empty view shows when
          // nothing matches, and the list shows otherwise.
          searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(final CharSequence s, final int start,
                final int count, final int after) {
            }

            @Override
            public final void onTextChanged(final CharSequence s, final int start,
                final int before, final int count) {
            }

            @Override
            public final void afterTextChanged(final Editable s) {
              // The adapter is created after these listeners are attached, so this guards against
              // text events that arrive before it exists.
              if (null == adapter) {
                return;
              }
              adapter.getFilter().filter(s.toString(), new Filter.FilterListener() {
                @Override
                public final void onFilterComplete(final int count) {
                  // Decides from adapter.getCount() after filtering and ignores the count
                  // argument.
                  if (adapter.getCount() == 0) {
                    setEmptyStateVisible(true);
                  } else {
                    setEmptyStateVisible(false);
                  }
                }
              });
            }
          });
          // On a delete key-down this refilters with the field's current text but without a
          // completion listener, so this path does not toggle the empty view. Returning false
          // leaves the key event unconsumed, so the field still handles it.
          searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
              if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (null == adapter) {
                  return false;
                }
                // v is the search field this listener is attached to, hence the cast to EditText.
                adapter.getFilter().filter(((EditText) v).getText().toString());
              }
              return false;
            }
          });

          // Only searchable lists show the search bar; otherwise it keeps its layout visibility.
          this.searchContainer.findViewById(R.id.edt_searchbar).setVisibility(View.VISIBLE);
        }
        // Receives selectedIndex as read above and the selectionListener held at this moment.
        this.adapter = new DropSideAdapter<>(this.getActivity(), items, selectedIndex,
            this.selectionListener);
        this.listView.setAdapter(this.adapter);
      } else {
        // With no items argument at all, only the empty view is shown.
        this.setEmptyStateVisible(true);
      }

      // The base onViewCreated runs last, after the views and the adapter are set up.
      super.onViewCreated(view, savedInstanceState);
    }
  }

  /**
   * Keeps listView and emptyView mutually exclusive: exactly one is VISIBLE and the other GONE.
   * Needs both views found in onViewCreated first.
   */
  private void setEmptyStateVisible(final boolean visible) {
    if (visible) {
      this.listView.setVisibility(View.GONE);
      this.emptyView.setVisibility(View.VISIBLE);
    } else {
      this.listView.setVisibility(View.VISIBLE);
      this.emptyView.setVisibility(View.GONE);
    }
  }

  /**
   * Takes effect only if called before onViewCreated, since the listener is handed to the adapter
   * there.
   */
  public final void setSelectionListener(final DropSideAdapter.DropSideListener listener) {
    this.selectionListener = listener;
  }

  /**
   * onViewCreated expects this layout to contain listView_selectableList, textView_empty and
   * linearLayout_search.
   */
  @Override
  public final int getContentView() {
    return R.layout.fragment_selectable_list;
  }
}
