/*
 * Turns edits in the search box into debounced searches. beforeTextChanged and onTextChanged
 * record the old length, where the change starts, and the net length change. afterTextChanged uses
 * these to skip some whitespace-only edits, then cancels any pending message and running task. It
 * then either queues a search for the trimmed text 200 ms later or clears the results when the
 * text is blank. The callbacks must arrive in TextWatcher order so that the fields describe the
 * same edit.
 */
package com.alibaba.aliwork.bundle.search.ui;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alibaba.aliwork.bundle.search.interactors.PersonSearchInteractor;

/**
 * 文本变化监听类
 */
final class SearchTextWatcher implements TextWatcher {
    /**
     * The net length change: positive for an insertion, negative for a deletion, and 0 for a
     * replacement of the same length.
     */
    int changeDelta; // 文本变化长度
    int beforeLength; // 变化之前的文本长度
    int changeStart; // 变化开始的位置
    CharSequence currentText; // 当前文本
    String lastText; // 上一次文本
    final PersonSearchActivity activity;

    /**
     * 构造函数
     */
    SearchTextWatcher(final PersonSearchActivity activity) {
        this.activity = activity;
        currentText = "";
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean renewSearch = true; // 是否重新搜素标志
        // For example, typing a space after "ab" gives delta 1 at start 2. The added text " "
        // trims to empty, so no search is run.
        if (changeDelta > 0) { // 变更长度大于0,表示增加输入

            // 取增加的部分,如果全部是空白字符,就不重新检索
            CharSequence increasedText =
                    s.subSequence(changeStart, changeStart + changeDelta);
            String increased = increasedText.toString();
            String trimedIncreased = increased.trim();
            boolean resetNeeded = !TextUtils.isEmpty(trimedIncreased);
            if (!resetNeeded) {
                // 新增的只有空白字符,不应该触发
                renewSearch = false;
                lastText = s.toString();
            }
        } else { // 变更长度不大于0,删除输入
            if (lastText != null) {
                // This branch also handles delta 0. It takes the last -changeDelta characters of
                // the previous text, and on the first edit, when lastText is null, it skips the
                // check and searches.
                String trimedCut = lastText.substring(
                        beforeLength + changeDelta, beforeLength)
                        .trim(); // 取变化的部分,判断是否只有空白字符
                // Since s is no longer than lastText here, startsWith holds only when the text is
                // unchanged. For example, with delta 0 and identical content the tail is empty,
                // and the search is skipped.
                if (TextUtils.isEmpty(trimedCut) && s.toString()
                        .startsWith(lastText)) {
                    renewSearch = false; // 这种情况,应该丢弃该输入
                    lastText = s.toString(); // 校正,同时吞掉
                }
            }
        }

        // Updated on every edit, searched or not, so the next deletion check compares against the
        // current text.
        lastText = s.toString(); // 记录上一次使用的文本

        if (renewSearch) { // 需要重置检索
            // 移除消息队列中还没有执行的检索操作
            activity.handler.removeMessages(101);
            // 取消当前正在执行的检索
            PersonSearchInteractor interactor
                    = activity.presenter.interactor;
            // Cancels the running request, if one is set, so that its results do not land after
            // the new query.
            if(null != interactor.task) {
                interactor.task.cancel(); // 取消任务
            }

            // Only the trimmed text is sent, so "  ab " searches for "ab".
            String newText = lastText.trim();
            boolean resetNeeded = !TextUtils.isEmpty(newText);
            if (resetNeeded) {
                Message message = activity.handler
                        .obtainMessage(101, newText);
                activity.handler.sendMessageDelayed(message, 200);
            } else {
                // Blank text runs no search. The error view and progress bar are hidden and the
                // list is emptied.
                activity.hideErrorView();
                activity.hideProgressBar();
                activity.adapter.setData(null);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The length before the edit, which onTextChanged needs in order to compute the net
        // change.
        beforeLength = s.length();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, typing into "ab" to get "abc" gives 3 - 2 = 1 at start 2.
        changeDelta = s.length() - beforeLength;
        changeStart = start;
        currentText = s;
    }

}
