/*
 * Wraps a search input box that turns typing, keyboard actions and clicks into calls on a
 * SearchController. The input's editor action and the action block share one decision path: warn
 * on empty text, stop when the hint is the default hint, and otherwise search the hint text or the
 * typed text. Every search goes through search(), which checks the network, trims the word,
 * notifies SearchStartListener and then the controller, and writes the trimmed word back into the
 * box. A private TextWatcher keeps the hint and clear button in step with the text and forwards
 * changes to an optional outside watcher. Listeners hold references to fields set later, so
 * setters may be called at any time after construction.
 */
package com.pelvolio.auto.home.search;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edog.car.R;
import com.pelvolio.auto.flavor.SearchTopSettingsInter;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.DebounceClickListener;
import com.pelvolio.auto.util.NetworkUtil2;
import com.pelvolio.auto.util.StringUtils;
import com.pelvolio.auto.util.ToastUtils;
import com.pelvolio.sdk.core.util.ClazzUtil;

/**
 * 搜索框
 */

public class SearchTopView extends LinearLayout {

    /**
     * Exposed directly as well as through getEdit(); the internal TextWatcher, focus and editor
     * listeners attached in initViews must stay on it for the hint, clear button and search flow
     * to work.
     */
    public EditText searchEditText;
    private ImageView searchImage;
    private RelativeLayout actionLayout;// 搜索操作块
    private ImageButton clearButton;
    private SearchController searchController;
    private TextFocusListener textFocusListener;
    private TextWatcher textWatcherListener;
    private SearchStartListener searchStartListener;
    private RelativeLayout inputPanel;
    /**
     * Loaded by reflection and may be null, so every use below checks it; when present it can take
     * over the empty-input case by returning true from doSearchKeyWordsIsEmpty.
     */
    private SearchTopSettingsInter settings;
    // 限制输入的最大长度
    private int maxLength;
    // 搜索显示的类型
    private int showType = 3;
    // 获取焦点时是否自动弹出键盘
    private boolean showInputMethod = false;

    /**
     * Only read when the input gains focus, so a change applies from the next focus gain.
     */
    public void setShowInputMethod(boolean showInputMethod) {
        this.showInputMethod = showInputMethod;
    }

    public SearchTopView(Context context) {
        super(context);
        initViews();
    }

    public SearchTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Detaches the internal watcher and the focus and editor-action listeners, and drops the
     * outside text watcher and start listener; the controller and focus listener references stay.
     * After this call, text changes no longer update the hint or clear button.
     */
    public void clearListeners() {
        searchEditText.removeTextChangedListener(textWatcher);
        searchEditText.setOnFocusChangeListener(null);
        searchEditText.setOnEditorActionListener(null);
        textWatcherListener = null;
        searchStartListener = null;
    }

    /**
     * Read by the key-navigation listener on the input: only when this value is 2 may DPAD down
     * leave the input.
     */
    public void setmShowType(int mShowType) {
        this.showType = mShowType;
    }

    /**
     * Runs once from each constructor; the layout must be inflated before any findViewById call,
     * and maxLength is read before the watcher is attached because every watcher callback compares
     * against it.
     */
    protected void initViews() {
        inflate(getContext(), R.layout.search_top_panel, this);
        maxLength = getContext().getResources().getInteger(R.integer.search_top_view_max_length);
        inputPanel = (RelativeLayout) findViewById(R.id.search_top_input_panel);
        inputPanel.setOnClickListener(clickListener);

        searchEditText = (EditText) findViewById(R.id.search_editText);
        settings = (SearchTopSettingsInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.SearchTopSettingsImpl");
        if (settings != null) {
            settings.doDisableEditTextLongClick(searchEditText);
        }

        clearButton = (ImageButton) findViewById(R.id.search_clear_button);
        searchEditText.addTextChangedListener(textWatcher);// 输入变化监听

        searchEditText.setOnClickListener(clickListener);
        // On focus gain this installs a fresh click listener on the search image each time;
        // setting a click listener makes the view clickable again, after it was set non-clickable
        // below.
        searchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View arg0, boolean arg1) {
                if (arg1) {
                    if (showInputMethod) {
                        showSoftInput();
                    }
                    searchImage.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            if (null != searchController) {
                                String key = searchEditText.getEditableText().toString();
                                if (!StringUtils.isEmpty(key)) {
                                    // The image path notifies onBeforeSearch and passes type "2",
                                    // while the keyboard and action-block paths pass "1" and skip
                                    // onBeforeSearch.
                                    searchController.onBeforeSearch();
                                    search(key, "2", false);
                                }
                            }
                        }
                    });

                    if (textFocusListener != null) {
                        textFocusListener.onTextFocus();
                    }
                } else {
                    hideSoftInput();
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                // Consumes the key-up half of a hardware Enter press, so one press searches once;
                // soft-keyboard actions arrive with a null event and fall through.
                if (arg2 != null && arg2.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                String searchWords = searchEditText.getEditableText().toString();
                if (TextUtils.isEmpty(searchWords)) {
                    // An outside handler that returns true suppresses the toast.
                    if (settings == null || !settings.doSearchKeyWordsIsEmpty(searchEditText)) {
                        // 提示 请输入值
                        ToastUtils.show(getContext(), getResources().getString(R.string.toast_plz_input_key_words));
                    }
                } else {
                    if (searchController != null) {
                        CharSequence searchHint = searchEditText.getHint();
                        boolean isDefaultWords;

                        String hintText = searchHint == null ? null : searchHint.toString();
                        //搜索框提示语是 默认 的情况,直接返回
                        if (searchEditText.getContext().getString(R.string.search_hint_default).equals(hintText)) {
                            return true;
                        }
                        // 提示语不为空时使用提示语，否则使用输入的词
                        isDefaultWords = !TextUtils.isEmpty(hintText);
                        String keyWords;
                        if (isDefaultWords) {
                            keyWords = hintText;
                        } else {
                            keyWords = searchEditText.getEditableText().toString();
                        }

                        if (!StringUtils.isEmpty(keyWords)) {
                            search(keyWords, "1", false);
                        }
                    }
                }
                return true;
            }
        });

        searchImage = (ImageView) findViewById(R.id.search_image);// 不可点击
        searchImage.setClickable(false);

        actionLayout = (RelativeLayout) findViewById(R.id.search_action_layout);
        actionLayout.setOnClickListener(clickListener);
        // With key navigation, focus moves right from the input to the action block and left back,
        // while both views swallow DPAD up/down presses that would otherwise move focus away.
        if (AppConfig.useKeyNavigation) {
            actionLayout.setNextFocusLeftId(R.id.search_editText);//左
            actionLayout.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        return true;
                    }
                    return false;
                }
            });
            searchEditText.setNextFocusRightId(R.id.search_action_layout);
            searchEditText.setNextFocusDownId(R.id.base_search_result_listView);
            searchEditText.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returns true to swallow DPAD down, so focus reaches the result list only
                    // when showType is 2.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && showType != 2) {
                        return true;
                    }
                    return false;
                }
            });

        }

        clearButton.setOnClickListener(clickListener);
    }

    /**
     * 直接设置搜索框内容
     *
     * @param searchKey 搜索内容
     */
    public void setSearchText(String searchKey) {
        // Setting the text fires the watcher, which already clears the hint for non-empty text;
        // the explicit null hint also clears it when searchKey is empty, where the watcher would
        // have restored the default hint.
        searchEditText.setText(searchKey);
        searchEditText.setHint(null);
        if (!TextUtils.isEmpty(searchKey)){
            setEditTextSelection(searchKey.length());
        }
    }

    /**
     * 获取搜索内容
     *
     * @return 搜索内容
     */
    public String getSearchText() {
        return searchEditText.getEditableText().toString();
    }

    /**
     * 设置搜索关键字提示语
     *
     * @param hint 搜索关键字提示语
     */
    public void setSearchHint(String hint) {
        searchEditText.setHint(hint);
    }

    /**
     * 设置搜索操作的时候的回调
     */
    public void setSearchController(SearchController searchController) {
        this.searchController = searchController;
    }

    /**
     * 设置输入框获取焦点的监听器
     */
    public void setTextFocusListener(TextFocusListener textFocusListener) {
        this.textFocusListener = textFocusListener;
    }

    /**
     * 设置开始搜索的监听器
     */
    public void setSearchStartListener(SearchStartListener searchStartListener) {
        this.searchStartListener = searchStartListener;
    }

    /**
     * 设置搜索输入框变化监听
     */
    public void setTextWatcherListener(TextWatcher textWatcherListener) {
        this.textWatcherListener = textWatcherListener;
    }

    /**
     * 发起搜索
     *
     * @param key      搜索词
     * @param type     搜索方式
     * @param autoPlay 是否自动播放
     */
    public void search(String key, String type, boolean autoPlay) {
        // The network check comes first, so with no network neither listener is notified and the
        // box is left unchanged.
        if (!NetworkUtil2.isNetworkAvailable(getContext())) {// 提示 网络连接失败
            ToastUtils.showWithType(getContext(), getContext().getResources().getString(R.string.no_network), "2");
            return;
        }
        String keyword = null;
        if (key != null) {
            keyword = key.trim();
        }

        if (!StringUtils.isEmpty(keyword)) {
            if (searchStartListener != null) {
                searchStartListener.onSearchStart();
            }
            if (searchController != null) {
                searchController.onSearch(keyword, type, autoPlay);
            }

            // Example: key "  jazz " trims to "jazz", the controller receives "jazz", and the box
            // is rewritten to "jazz". The watcher is detached for the rewrite so it does not
            // re-run the hint, clear-button and outside-watcher logic for a purely cosmetic
            // change.
            if (!keyword.equals(key)) {// 去掉前后空格之后通知输入框去掉前后空格
                searchEditText.removeTextChangedListener(textWatcher);
                searchEditText.setText(keyword);
                searchEditText.addTextChangedListener(textWatcher);
            }
             // Moves the cursor to the end of the text, capped at maxLength by
             // setEditTextSelection.
             setEditTextSelection(searchEditText.getText().length());

        }
    }

    /**
     * Clamps the cursor to maxLength: with maxLength 20, a request for 25 lands at 20 and a
     * request for 8 lands at 8. Nothing happens when the box is empty.
     */
    private void setEditTextSelection(int selectionPositon){
        /**
         *1.有字符长度小于限制长度时，光标移动到最后
         *2.有字符长度大于限制长度时，光标移动到限制长度处
         */
        if (null != searchEditText && !TextUtils.isEmpty(searchEditText.getText().toString())){
            if (selectionPositon > maxLength  ){
                searchEditText.setSelection(maxLength);
            }else {
                searchEditText.setSelection(selectionPositon);
            }
        }
    }

    public EditText getEdit() {
        return searchEditText;
    }

    /**
     * Receives searches from search(); getCount is consulted when the input empties, and
     * onInputCleared is called only when it returns 0.
     */
    public interface SearchController {
        void onSearch(String text, String type, boolean autoPlay);

        int getCount();

        void onInputCleared();

        void onBeforeSearch();
    }

    public interface TextFocusListener {
        void onTextFocus();
    }

    public interface SearchStartListener {
        void onSearchStart();
    }

    /**
     * 输入框内容变化的监听器
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All three callbacks do nothing once the text is longer than maxLength, so the
            // outside watcher sees no changes beyond that length.
            if (s.length() <= maxLength) {
                if (s.length() == 0) { // 无输入内容
                    // An emptied box gets the default hint back. The editor action and action
                    // block treat that hint as "no search", so clearing the box also disables the
                    // hint path.
                    setSearchHint(getContext().getString(R.string.search_hint_default));
                    clearButton.setVisibility(GONE);

                    // 清除搜索结果
                    if (null != searchController) {
                        if (searchController.getCount() == 0) {
                            searchController.onInputCleared();
                        }
                    }

                } else {
                    clearButton.setVisibility(VISIBLE);
                    searchEditText.setHint(null);
                }

                if (textWatcherListener != null) {
                    textWatcherListener.onTextChanged(s, start, before, count);
                }
            }


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (s.length() <= maxLength) {
                if (textWatcherListener != null) {
                    textWatcherListener.beforeTextChanged(s, start, count, after);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() <= maxLength) {
                if (textWatcherListener != null) {
                    if (TextUtils.isEmpty(s.toString())) {
                        // Marks the input with a true tag whenever the text becomes empty, before
                        // the outside watcher is told.
                        searchEditText.setTag(true);
                        textWatcherListener.afterTextChanged(s);
                    } else {
                        searchEditText.setHint(null);
                        textWatcherListener.afterTextChanged(s);
                    }
                }
            }
        }
    };

    /**
     * 点击事件的监听器
     */
    private DebounceClickListener clickListener = new DebounceClickListener(this) {
        @Override
        public void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.search_clear_button:
                    // Setting empty text runs the watcher's empty branch, which hides this button,
                    // restores the default hint and may call onInputCleared.
                    searchEditText.setText("");
                    searchEditText.setCursorVisible(true);
                    break;
                // Follows the same rules as the editor action listener, but hides the soft
                // keyboard before choosing what to search.
                case R.id.search_action_layout:
                    String searchWords = searchEditText.getEditableText().toString();
                    if (TextUtils.isEmpty(searchWords)) {
                        if (settings == null || !settings.doSearchKeyWordsIsEmpty(searchEditText)) {
                            // 提示 请输入值
                            ToastUtils.show(getContext(), getResources().getString(R.string.toast_plz_input_key_words));
                        }
                    } else {
                        hideSoftInput();

                        if (searchController != null) {
                            CharSequence searchHint = searchEditText.getHint();
                            boolean isDefaultWords;

                            String hintText = searchHint == null ? null : searchHint.toString();
                            //搜索框提示语是 默认 的情况,直接返回
                            if (searchEditText.getContext().getString(R.string.search_hint_default).equals(hintText)) {
                                return;
                            }
                            // 提示语不为空时使用提示语，否则使用输入的词
                            isDefaultWords = !TextUtils.isEmpty(hintText);
                            String keyWords;
                            if (isDefaultWords) {
                                keyWords = hintText;
                            } else {
                                keyWords = searchEditText.getEditableText().toString();
                            }

                            if (!StringUtils.isEmpty(keyWords)) {
                                search(keyWords, "1", false);
                            }
                        }
                    }

                    break;

                // Taps on the box or its surrounding panel only make the cursor visible again,
                // undoing hideSoftInput.
                case R.id.search_editText:
                case R.id.search_top_input_panel:
                    searchEditText.setCursorVisible(true);
                    break;
            }
        }
    };


    /**
     * 弹出输入方法
     */
    public void showSoftInput() {
        // Requests focus first because the input method manager shows the keyboard for the focused
        // view.
        searchEditText.requestFocus();
        searchEditText.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 收起输入方法
     */
    public void hideSoftInput() {
        searchEditText.setCursorVisible(false);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the input's window token with no flags, so the keyboard is hidden whichever view
        // opened it.
        imm.hideSoftInputFromWindow(getEditTextToken(), 0);
    }

    public IBinder getEditTextToken() {
        return searchEditText.getWindowToken();
    }
}
