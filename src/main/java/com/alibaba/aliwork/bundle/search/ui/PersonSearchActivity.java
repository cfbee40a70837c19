/*
 * Screen for searching colleagues, wiring an input field, a result list and a progress bar to a
 * presenter. Typing goes through SearchTextWatcher, which posts a delayed message that
 * SearchHandler turns into a presenter search, and results come back through the PersonSearchView
 * methods here, mainly searchFinished. Scrolling to the end fetches the next page through
 * LoadMoreScrollListener, and taps on a row or its phone icon go to SearchItemClickHandler. The
 * helpers reach adapter, presenter and layoutManager directly, so onCreate must have run before
 * any of them acts.
 */
package com.alibaba.aliwork.bundle.search.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.personprofile.LayoutIds;
import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.aliwork.bundle.search.service.domain.SearchResEntity;
import com.alibaba.aliwork.ui.component.EWClearableEditText;
import com.alibaba.aliwork.ui.component.SmoothProgressConfig;
import com.alibaba.aliwork.ui.component.SmoothProgressDrawable;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;

import java.util.List;

public class PersonSearchActivity extends BaseActivity implements View.OnClickListener,
        PersonSearchView {

    private TextView cancelButton; // 取消按钮
    private EWClearableEditText searchInput; // 输入框
    private RecyclerView resultRecycler; // 用于展示搜索结果
    private ProgressBar progressBar; // 进度条
    private View errorView; // 错误页面

    /**
     * These three fields are package-private so the listeners, handler and text watcher in this
     * package can read them.
     */
    SearchResultAdapter adapter;
    PersonSearchPresenter presenter;
    LinearLayoutManager layoutManager;

    /**
     * SearchHandler gets this activity back as the ref in onMessage and casts it to
     * PersonSearchActivity.
     */
    final SearchHandler handler = new SearchHandler(this);

    /**
     * Created in a field initializer before onCreate, which is safe because it reads presenter and
     * layoutManager only when a scroll happens.
     */
    private RecyclerView.OnScrollListener scrollListener
            = new LoadMoreScrollListener(this);

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.cancel_person_search) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_person_search);

        errorView = findViewById(ViewIds.ll_errorView);
        searchInput = (EWClearableEditText) findViewById(ViewIds.search_person);
        cancelButton = (TextView) findViewById(ViewIds.cancel_person_search);
        cancelButton.setOnClickListener(this);
        resultRecycler = (RecyclerView) findViewById(ViewIds.recycler_searchresult);
        progressBar = (ProgressBar) findViewById(ViewIds.progress);
        // Configures the indeterminate bar to decelerate and not run reversed. The background
        // drawable is generated only when the config asks for colors to be used.
        SmoothProgressConfig progressConfig = new SmoothProgressConfig(this);
        progressConfig.interpolator = new DecelerateInterpolator();
        progressConfig.reversed = false;
        if (progressConfig.generateBackgroundWithColors) {
            progressConfig.backgroundDrawable = SmoothProgressDrawable.generateBackgroundDrawable(
                    progressConfig.colors, progressConfig.strokeWidth);
        }
        // Every config value is passed by position, so the argument order has to match the
        // SmoothProgressDrawable constructor.
        progressBar.setIndeterminateDrawable(new SmoothProgressDrawable(progressConfig.interpolator,
                progressConfig.sectionsCount, progressConfig.separatorLength, progressConfig.colors,
                progressConfig.strokeWidth, progressConfig.speed, progressConfig.progressiveStartSpeed,
                progressConfig.progressiveStopSpeed, progressConfig.reversed, progressConfig.mirrorMode,
                progressConfig.stopEndedListener, progressConfig.progressiveStartActivated,
                progressConfig.backgroundDrawable, progressConfig.useGradients, (byte) 0));
        // Stays hidden until SearchHandler shows it for a new keyword.
        progressBar.setVisibility(View.GONE);

        adapter = new SearchResultAdapter(this);
        resultRecycler.setAdapter(adapter);

        // The listener reads adapter.loading, so the adapter is attached before scrolling can
        // begin.
        resultRecycler.addOnScrollListener(scrollListener); // 滚动监听自动加载更多
        adapter.itemClickListener
                = new SearchItemClickHandler(this); // 条目内部点击的回调
        layoutManager = new LinearLayoutManager(this);
        resultRecycler.setLayoutManager(layoutManager);

        searchInput.addTextChangedListener(new SearchTextWatcher(this)); // 添加文本变化监听器

        // The presenter is created last, and searchView is assigned so that SearchHandler and
        // SearchItemClickHandler can reach the view through it.
        presenter = new PersonSearchPresenter(this);
        presenter.searchView = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from the view once the activity is destroyed.
        presenter.detachView();
    }

    final void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void hideAdviceView() {
        resultRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideSearchResult() {
        resultRecycler.setVisibility(View.GONE);
    }

    /**
     * Append mode adds a page to the current items and ignores null. Replace mode goes through
     * setData, where null clears the list. Either way the whole list is refreshed.
     */
    private void showSearchResults(List<SearchResEntity> searchResults, boolean appendMode) {
        resultRecycler.setVisibility(View.VISIBLE);
        if (appendMode) {
            if (null != searchResults) {
                adapter.items.addAll(searchResults);
            }
        } else {
            adapter.setData(searchResults);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void searchFinished(boolean isSuccess, List<SearchResEntity> searchResult, boolean appendMode) {
        if (isSuccess && null != searchResult) {
            hideErrorView();
            showSearchResults(searchResult, appendMode);
        } else {
            errorView.setVisibility(View.VISIBLE);
            showSearchResults(null, false);
        }
        adapter.setLoading(false);
    }

    @Override
    public void showAdviceView() {
        resultRecycler.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        // Shown through LoadingDialog, not an Android Toast.
        LoadingDialog.show(this, -1, message, false);
    }

    /**
     * Implemented by SearchItemClickHandler. It receives the clicked view so that handler can
     * branch on the view id.
     */
    public interface OnSearchItemClickListener {

        void onItemClicked(View itemView, SearchResEntity item);
    }
}
