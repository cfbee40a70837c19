/*
 * Contract for a view that shows search suggestions, keyed by hot-word or recent-word constants,
 * which asks a provider to query each kind.
 */
package com.alibaba.aliwork.bundle.search.ui;

public interface ISearchAdvice {
    String ADVICE_HOTWORD = "ADVICE_HOTWORD";
    String ADVICE_RECENT = "ADVICE_RECENT";

    void setAdvice(String adivce);

    void setAdviceCall(IAdviceProvider provider);

    interface IAdviceProvider {

        void quireHotword();

        void quireRecentword();

    }
}
