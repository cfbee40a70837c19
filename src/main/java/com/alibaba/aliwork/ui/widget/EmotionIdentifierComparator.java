package com.alibaba.aliwork.ui.widget;

import java.util.Comparator;

/**
 * Orders emotions for the panel by their order number.
 */
final class EmotionIdentifierComparator implements Comparator<EmotionParser.EmotionIdentifier> {

    @Override
    public int compare(EmotionParser.EmotionIdentifier a, EmotionParser.EmotionIdentifier b) {
        return a.order < b.order ? -1 : (a.order == b.order ? 0 : 1);
    }
}
