/*
 * Shows an on-screen grid of letter and digit keys and builds text in an input field that the
 * system keyboard cannot edit. init inflates the layout, finds the rows and control buttons, and
 * registers this object as the click, focus, text-change and segment listener; attachLetter then
 * fills the rows with keys. Clicks and the public helpers each replace the field's whole text,
 * which fires onTextChanged, and that forwards the new string to the OnKeyboardListener. Text is
 * edited whether or not a listener is set, but changes and the Done click reach the host only
 * after setOnKeyboardListener.
 */
package com.gardavio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gardavio.util.Logger;
import com.veldenia.media.R;

public class VirtualKeyboard extends LinearLayout implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener {

    public static final String TAG = VirtualKeyboard.class.getSimpleName();
    /**
     * Each array fills one row, left to right, so the six rows give 36 keys: A to Z, then 0 to 9.
     */
    private static String[] ROW_1_LETTERS = { "A", "B", "C", "D", "E", "F" };
    private static String[] ROW_2_LETTERS = { "G", "H", "I", "J", "K", "L" };
    private static String[] ROW_3_LETTERS = { "M", "N", "O", "P", "Q", "R" };
    private static String[] ROW_4_LETTERS = { "S", "T", "U", "V", "W", "X" };
    private static String[] ROW_5_LETTERS = { "Y", "Z", "0", "1", "2", "3" };
    private static String[] ROW_6_LETTERS = { "4", "5", "6", "7", "8", "9" };

    /**
     * Starts as the "A" key, chosen in attachLetter, and afterwards holds the last view passed to
     * onFocusChange that did not return early.
     */
    private View focusedView;
    private OnKeyboardListener keyboardListener;
    private View keyboardView;
    private LinearLayout keyboardRow1;
    private LinearLayout keyboardRow2;
    private LinearLayout keyboardRow3;
    private LinearLayout keyboardRow4;
    private LinearLayout keyboardRow5;
    private LinearLayout keyboardRow6;
    private TextView buttonClear;
    private TextView buttonSpace;
    private TextView buttonDelete;
    private TextView buttonDone;
    private EditText txtSearchKey;
    Context mContext;
    private RadioGroup segmentKeyboard;
    private SegmentedControlButton segmentRecent, segmentSpecial, segmentWord;
    /**
     * Package-private and returned by getViewId.
     */
    int viewInput;

    public VirtualKeyboard(Context context) {
        super(context);
        init(context);
    }

    public VirtualKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("HandlerLeak")
    private void init(Context context) {
        mContext = context;
        // With a root and attachToRoot set to true, inflate returns the root, so keyboardView is
        // this VirtualKeyboard itself.
        keyboardView = LayoutInflater.from(context).inflate(R.layout.view_virtual_keyboard, this, true);
        keyboardView.setOnFocusChangeListener(this);
        keyboardRow1 = (LinearLayout) findViewById(R.id.keyboard_row_1);
        keyboardRow2 = (LinearLayout) findViewById(R.id.keyboard_row_2);
        keyboardRow3 = (LinearLayout) findViewById(R.id.keyboard_row_3);
        keyboardRow4 = (LinearLayout) findViewById(R.id.keyboard_row_4);
        keyboardRow5 = (LinearLayout) findViewById(R.id.keyboard_row_5);
        keyboardRow6 = (LinearLayout) findViewById(R.id.keyboard_row_6);
        buttonSpace = (TextView) findViewById(R.id.keyboard_space);
        buttonSpace.setFocusable(true);
        buttonClear = (TextView) findViewById(R.id.keyboard_clear);
        buttonClear.setFocusable(true);
        buttonDelete = (TextView) findViewById(R.id.keyboard_delete);
        buttonDelete.setFocusable(true);
        buttonDone = (TextView) findViewById(R.id.keyboard_ok);
        buttonDone.setFocusable(true);

        segmentKeyboard = (RadioGroup) findViewById(R.id.segmentKeyboard);
        // The segment group is hidden, but its listeners are still registered below.
        segmentKeyboard.setVisibility(View.GONE);
        segmentRecent = (SegmentedControlButton) findViewById(R.id.segmentRecent);
        segmentSpecial = (SegmentedControlButton) findViewById(R.id.segmentSpecial);
        segmentWord = (SegmentedControlButton) findViewById(R.id.segmentWord);
        segmentKeyboard.setOnCheckedChangeListener(this);

        segmentKeyboard.setOnFocusChangeListener(this);
        segmentRecent.setOnFocusChangeListener(this);
        segmentSpecial.setOnFocusChangeListener(this);
        segmentWord.setOnFocusChangeListener(this);

        txtSearchKey = (EditText) findViewById(R.id.keyboard_input);
        // With TYPE_NULL the field asks for no soft keyboard, so only this view changes its text,
        // while the cursor stays visible.
        txtSearchKey.setInputType(InputType.TYPE_NULL);
        txtSearchKey.setCursorVisible(true);

        // Registering the watcher makes every setText in this class reach onTextChanged and the
        // listener.
        txtSearchKey.addTextChangedListener(this);

        buttonClear.setOnClickListener(this);
        buttonClear.setOnFocusChangeListener(this);
        buttonClear.setSoundEffectsEnabled(true);

        buttonSpace.setOnClickListener(this);
        buttonSpace.setOnFocusChangeListener(this);
        buttonSpace.setSoundEffectsEnabled(true);

        buttonDelete.setSoundEffectsEnabled(true);
        buttonDelete.setOnFocusChangeListener(this);
        buttonDelete.setOnClickListener(this);

        buttonDone.setOnFocusChangeListener(this);
        buttonDone.setOnClickListener(this);
        buttonDone.setSoundEffectsEnabled(true);

        attachLetter(keyboardRow1, ROW_1_LETTERS);
        attachLetter(keyboardRow2, ROW_2_LETTERS);
        attachLetter(keyboardRow3, ROW_3_LETTERS);
        attachLetter(keyboardRow4, ROW_4_LETTERS);
        attachLetter(keyboardRow5, ROW_5_LETTERS);
        attachLetter(keyboardRow6, ROW_6_LETTERS);

        keyboardView.setOnFocusChangeListener(this);
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
    }

    /**
     * Keys are square, 55dp wide with a 3dp margin on each side, converted to pixels using the
     * screen density; at density 2.0 that gives 110px keys with 6px margins. The key is inflated
     * without a parent, and the layout params are supplied when it is added to the row.
     */
    private void attachLetter(LinearLayout keyboardRow, String[] letterSet) {
        for (int i = 0; i < letterSet.length; i++) {
            String letter = letterSet[i];
            // The cast truncates, so at density 1.5 the size 82.5 becomes 82.
            int size = (int) (55 * getContext().getResources().getDisplayMetrics().density);
            int margin = (int) (3 * getContext().getResources().getDisplayMetrics().density);
            TextView textLetter = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_keyboard_letter, null);
            textLetter.setText(letter);
            textLetter.setOnClickListener(this);
            textLetter.setSoundEffectsEnabled(true);
            textLetter.setFocusable(true);

            textLetter.setOnFocusChangeListener(this);
            if (letter.equalsIgnoreCase("A")) {
                focusedView = textLetter;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            keyboardRow.addView(textLetter, params);
        }
    }
    /**
     * The letter key from the latest letter click, set in onClick.
     */
    TextView textView;

    @Override
    public void onClick(View v) {
        final String searchText = txtSearchKey.getText().toString();
        if (buttonClear.equals(v)) {
            txtSearchKey.setText("");
        } else if (buttonDelete.equals(v)) {
            if (searchText.length() > 0) {
                txtSearchKey.setText(searchText.substring(0, searchText.length() - 1));
            }
        } else if (buttonSpace.equals(v)) {
            txtSearchKey.setText(searchText + " ");
        } else if (buttonDone.equals(v)) {
            if (keyboardListener != null) {
                keyboardListener.onInputDone();
            }
        } else {
            // In this class the click listener is set only on the four control buttons and the
            // letter keys, so this branch handles letter keys and appends their label.
            textView = (TextView) v;
            txtSearchKey.setText(searchText + textView.getText());
        }


    }

    /**
     * Removes only the last character, like the Delete button; empty text is left as it is.
     */
    public void deleteWord() {
        final String searchText = txtSearchKey.getText().toString();
        if (searchText.length() > 0) {
            txtSearchKey.setText(searchText.substring(0, searchText.length() - 1));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (keyboardListener != null) {
            keyboardListener.onTextChanged(s.toString());
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view.equals(keyboardView)) {
            if (focusedView != null) {
            }
        } else {
            if (view.equals(keyboardView)) {
                if (hasFocus && focusedView != null) {
                }
            } else {
                if (view instanceof TextView) {
                    if (view.getId() == buttonSpace.getId() || view.getId() == buttonDelete.getId() || view.getId() == buttonClear.getId()) {
                        return;
                    }
                    if (hasFocus) {
                        view.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                    } else {
                        view.setBackgroundResource(android.R.color.transparent);
                    }
                }
            }
            focusedView = view;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButton) {
        switch (checkedRadioButton) {
            case R.id.segmentWord:
                Logger.e(this.getClass(), "Word checked");
                break;
            case R.id.segmentSpecial:
                Logger.e(this.getClass(), "Special checked");
                break;
            case R.id.segmentRecent:
                Logger.e(this.getClass(), "Recent checked");
                break;
        }
    }

    public String getInputContent() {
        return txtSearchKey.getText().toString();
    }

    public void setInput(String preinput) {
        txtSearchKey.setText(preinput);
    }

    /**
     * Appends with no separator: "AB" plus "C" gives "ABC".
     */
    public void insertKeyword(String mChar) {
        txtSearchKey.setText(getInputContent() + mChar);
    }

    /**
     * Joins with a space and then trims, so empty content plus "cat" gives "cat", and "dog" plus
     * "cat" gives "dog cat". Trimming also removes trailing spaces from the keyword.
     */
    public void insertString(String keyword) {
        txtSearchKey.setText((getInputContent() + " " + keyword).trim());
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes up no space.
     */
    public void setDoneButtonVisible(boolean visible) {
        if (visible) {
            buttonDone.setVisibility(VISIBLE);
        } else {
            buttonDone.setVisibility(GONE);
        }
    }

    /**
     * Appends the int's decimal form: 7 adds "7", 12 adds "12", -3 adds "-3".
     */
    public void onNumbKey(int numbFromPad) {
        txtSearchKey.setText(txtSearchKey.getText().toString() + numbFromPad);
    }

    public void onDelClick() {
    }

    /**
     * Only the field, Done and the top line are hidden; the text is still kept, and edits still
     * reach the listener.
     */
    public void setInvisibleInputSearch() {
        txtSearchKey.setVisibility(View.GONE);
        buttonDone.setVisibility(View.GONE);
        View vLine = findViewById(R.id.keyboard_view_line_top);
        vLine.setVisibility(View.GONE);
    }

    public int getViewId() {
        return viewInput;
    }

    public void refreshContentInput() {
        txtSearchKey.setText("");
    }

    /**
     * onTextChanged gets the full content after each edit; onInputDone is called only from a Done
     * click.
     */
    public interface OnKeyboardListener {
        public void onInputDone();

        public void onTextChanged(String text);
    }
}
