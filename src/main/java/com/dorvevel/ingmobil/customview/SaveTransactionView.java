/*
 * Lets the user name a transaction to save by moving between three layouts. The display layout
 * invites entry, the input layout holds the name field, and the action layout shows the confirmed
 * name with edit and delete buttons. Each click handler hides its own layout and shows the next.
 * Every text change copies the name into the label and reports it to the ValueChangeListener, so
 * the listener hears each keystroke as well as confirm and delete.
 */
package com.dorvevel.ingmobil.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import unnamed.AmountFormatter2;

public class SaveTransactionView extends LinearLayout {

  private LinearLayout inputLayout;
  private LinearLayout displayLayout;
  private LinearLayout actionLayout;
  private IngEditText nameInput;
  private ImageView confirmButton;
  private ImageView clearButton;
  private ImageView deleteButton;
  private ImageView editButton;
  private TextView nameLabel;
  private ValueChangeListener valueChangeListener;

  public SaveTransactionView(Context context) {
    super(context);
    initViews(context);
  }

  public SaveTransactionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public SaveTransactionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  @TargetApi(21)
  public SaveTransactionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews(context);
  }

  private void initViews(Context context) {
    inflate(context, R.layout.save_transaction_button, this);
    displayLayout = findViewById(R.id.displayLayout);
    // The handler reads inputLayout and nameInput, which are assigned below; that works because it
    // runs only on a click, after initViews has finished.
    displayLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        displayLayout.setVisibility(INVISIBLE);
        inputLayout.setVisibility(VISIBLE);
        AmountFormatter2.showKeyboard(nameInput);
      }
    });

    inputLayout = findViewById(R.id.inputLayout);
    actionLayout = findViewById(R.id.actionLayout);

    nameInput = findViewById(R.id.nameEditText);
    // The watcher uses confirmButton and nameLabel, which are assigned later; nothing in initViews
    // changes the text before that.
    nameInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Disabling confirm for an empty name keeps the input layout open until something is
        // typed.
        if (s.toString().isEmpty()) {
          confirmButton.setEnabled(false);
        } else {
          confirmButton.setEnabled(true);
        }
        nameLabel.setText(s.toString());
        if (valueChangeListener != null) {
          valueChangeListener.onChange(s.toString());
        }
      }
    });

    confirmButton = findViewById(R.id.confirmButton);
    confirmButton.setEnabled(false);
    confirmButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        inputLayout.setVisibility(INVISIBLE);
        actionLayout.setVisibility(VISIBLE);
        nameInput.clearFocus();
        AmountFormatter2.hideKeyboard(nameInput);
        if (valueChangeListener != null) {
          // The listener already got this text on the last keystroke; confirm reports it again.
          valueChangeListener.onChange(nameInput.getText().toString());
        }
      }
    });

    clearButton = findViewById(R.id.clearInput);
    clearButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clearing the text fires the watcher, which disables confirm, empties the label and
        // reports an empty string.
        nameInput.setText("");
        inputLayout.setVisibility(INVISIBLE);
        displayLayout.setVisibility(VISIBLE);
      }
    });

    nameLabel = findViewById(R.id.nameTextView);

    deleteButton = findViewById(R.id.deleteNameButton);
    deleteButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // setText("") already reports an empty string through the watcher, so the listener hears
        // it twice on delete.
        nameInput.setText("");
        actionLayout.setVisibility(INVISIBLE);
        displayLayout.setVisibility(VISIBLE);
        if (valueChangeListener != null) {
          valueChangeListener.onChange("");
        }
      }
    });

    editButton = findViewById(R.id.editNameButton);
    editButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        actionLayout.setVisibility(INVISIBLE);
        inputLayout.setVisibility(VISIBLE);
        // Places the caret after the existing name so editing resumes at its end.
        nameInput.setSelection(nameInput.getText().length());
        nameInput.requestFocus();
        AmountFormatter2.showKeyboard(nameInput);
      }
    });
  }

  /**
   * Returns the view to its initial state with the display layout showing. Setting empty text also
   * fires the watcher, so the listener receives an empty string.
   */
  public final void reset() {
    nameInput.setText("");
    actionLayout.setVisibility(INVISIBLE);
    inputLayout.setVisibility(INVISIBLE);
    displayLayout.setVisibility(VISIBLE);
    confirmButton.setEnabled(false);
  }

  public String getRecordName() {
    return nameInput.getText().toString();
  }

  public void setValueChangeListener(ValueChangeListener valueChangeListener) {
    this.valueChangeListener = valueChangeListener;
  }


  public interface ValueChangeListener {
    void onChange(String text);
  }
}
