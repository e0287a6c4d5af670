/*
 * Search screen with a query box and clear button, a recommendation grid and a results list, only
 * one of the last two visible at a time. The recommendations show at start and after clearing.
 * Submitting a non-empty trimmed query with the keyboard's search action hides the keyboard,
 * starts the result view's search and switches to the results. Focus handling keeps the keyboard
 * shown while the window has focus and hidden when it loses focus.
 */
package com.alnorix.reader.ui.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.alnorix.base.safe.SafeActivity;
import com.alnorix.base.util.StringUtils;
import com.alnorix.reader.lib.R;
import com.alnorix.reader.utils.helper.IMEHelper;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ytr_search_main)
public class SearchActivity extends SafeActivity {

    @ViewById(R.id.ytr_et_query)
    protected EditText mQueryText;

    @ViewById(R.id.ytr_iv_query_delete)
    protected ImageView mQueryDelete;

    @ViewById(R.id.ytr_iv_title_back)
    protected ImageView mTitleBack;

    /**
     * The bound view is cast to this subclass type, so the layout must create RecommendView_ here;
     * the same holds for ResultView_ below.
     */
    @ViewById(R.id.ytr_search_recommend)
    protected RecommendView_ mRecommend;

    @ViewById(R.id.ytr_search_result)
    protected ResultView_ mResult;


    @AfterViews
    protected void initView() {
        mTitleBack.setOnClickListener(view -> {
            onBackPressed();
        });

        initQuery();
        showRecommendView();
        // Opens the keyboard at start so typing can begin at once.
        IMEHelper.setImeVisibility(mQueryText, true);
    }

    @Override
    protected void onPauseSafe() {
        super.onPauseSafe();
        // Dropping focus here lets onWindowFocusChanged request it again and reshow the keyboard
        // when the window regains focus.
        if (mQueryText != null) {
            mQueryText.clearFocus();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Requests focus only when it is missing, and shows the keyboard in a posted task so
            // it runs after focus has moved.
            if (mQueryText != null && !mQueryText.hasFocus()) {
                mQueryText.requestFocus();
                mQueryText.post(() -> {
                    IMEHelper.setImeVisibility(mQueryText, true);
                });
            }
        } else {
            // Hides the keyboard whenever the window loses focus.
            IMEHelper.setImeVisibility(mQueryText, false);
        }
    }

    private void initQuery() {
        mQueryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so whitespace-only text keeps the clear button hidden.
                String query = s.toString().trim();
                if (StringUtils.isEmpty(query)) {
                    mQueryDelete.setVisibility(View.GONE);
                } else {
                    mQueryDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only the search action starts a query; returning false leaves other actions to default
        // handling.
        mQueryText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = v.getText().toString().trim();
                doSearch(keyword);
                return true;
            }
            return false;
        });

        mQueryDelete.setOnClickListener(v -> {
            // Clearing the text also fires the watcher, which hides the clear button.
            mQueryText.setText(null);
            showRecommendView();
            IMEHelper.setImeVisibility(mQueryText, true);
        });
    }

    private void doSearch(String keyword) {
        // An empty keyword does nothing and keeps the current view; "   " trims to empty before
        // reaching here.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }

        IMEHelper.setImeVisibility(mQueryText, false);

        mResult.search(keyword);
        showResultView();
    }

    private void showResultView() {
        mResult.setVisibility(View.VISIBLE);
        mRecommend.setVisibility(View.GONE);
    }

    private void showRecommendView() {
        mRecommend.setVisibility(View.VISIBLE);
        mResult.setVisibility(View.GONE);
    }

}
