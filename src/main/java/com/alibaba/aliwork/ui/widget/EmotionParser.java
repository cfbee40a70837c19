/*
 * Maps bracketed emotion codes to drawable resources and turns a stretch of an EditText's text
 * into an inline image. A static initializer first fills a key-to-constant map from the enum, then
 * compiles one alternation pattern over every key. applySpan and isEmotionKey only read that map.
 * The nested enum holds each code with a large and a small drawable id, a panel order and a
 * visibility flag. When the enum class loads, it builds its own sorted array of panel-visible
 * constants once.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.alibaba.obravex.resource.values.DrawableRes2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class EmotionParser {

    /**
     * Alternation of every key, each quoted, built once by buildPattern when the class loads.
     */
    private static final Pattern emotionPattern;


    /**
     * Keyed by the exact code text, brackets included, and sized to the constant count up front.
     * This initializer sits above the static block, so the map exists before registerIdentifiers
     * runs.
     */
    private static final HashMap<String, EmotionIdentifier> identifiersByKey =
            new HashMap<String, EmotionIdentifier>(EmotionIdentifier.values().length);

    static {
        // Runs once on class load; after this the map is only read.
        registerIdentifiers();
        emotionPattern = buildPattern();
    }

    /**
     * All keys here are distinct; a repeated key would let the later constant replace the earlier
     * one in the map.
     */
    private static void registerIdentifiers() {
        for (EmotionIdentifier emotion : EmotionIdentifier.values()) {
            identifiersByKey.put(emotion.key(), emotion);
        }
    }

    /**
     * Sets an image span over characters start (inclusive) to end (exclusive), using the small
     * drawable of the code named by emotion. It does nothing when the range is empty or reversed,
     * when the code is unknown, or when end runs past the text.
     */
    public static void applySpan(Context context, EditText editText, String emotion, int start, int end) {
        Editable editable = editText.getEditableText();
        if (start < end) {
            EmotionIdentifier identifier = identifiersByKey.get(emotion);
            if (identifier != null) {
                if (end <= editable.length()) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span,
                    // so only the covered characters are drawn as the icon.
                    editable.setSpan(new ImageSpan(context, identifier.smallresid()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Needs an exact, case-sensitive match on the whole code: "[OK]" is a key, but "OK" and "[ok]"
     * are not. A null key finds no entry and gives false.
     */
    public static boolean isEmotionKey(String key) {
        return identifiersByKey.get(key) != null;
    }

    /**
     * Produces one capturing group of alternatives. With only the first two keys, for example, the
     * result is (\Q[哈哈]\E|\Q[苦笑]\E).
     */
    private static Pattern buildPattern() {
        StringBuilder sb = new StringBuilder();
        sb.append('(');
        for (EmotionIdentifier emotion : EmotionIdentifier.values()) {
            // Quoting is needed because the square brackets in every key would otherwise be read
            // as a character class.
            sb.append(Pattern.quote(emotion.key()));
            sb.append('|');
        }
        // Replace the trailing '|' with the closing parenthesis
        sb.replace(sb.length() - 1, sb.length(), ")");

        return Pattern.compile(sb.toString());
    }

    /**
     * Each constant carries its code text, a full-size drawable id, the small drawable id used by
     * applySpan, and its panel position.
     */
    public enum EmotionIdentifier {

        /**
         * Constants are declared in panel order. The last argument runs from 0 to 59 without gaps,
         * so it follows declaration position, not the numeric suffix of the name: emotion_058 has
         * order 11.
         */
        emotion_001("[哈哈]", DrawableRes2.emotion_001, DrawableRes2.emotion_small_001, 0),
        emotion_002("[苦笑]", DrawableRes2.emotion_002, DrawableRes2.emotion_small_002, 1),
        emotion_003("[晕]", DrawableRes2.emotion_003, DrawableRes2.emotion_small_003, 2),
        emotion_004("[亲亲]", DrawableRes2.emotion_004, DrawableRes2.emotion_small_004, 3),
        emotion_005("[色眯眯]", DrawableRes2.emotion_005, DrawableRes2.emotion_small_005, 4),
        emotion_006("[害羞]", DrawableRes2.emotion_006, DrawableRes2.emotion_small_006, 5),
        emotion_007("[调皮]", DrawableRes2.emotion_007, DrawableRes2.emotion_small_007, 6),
        emotion_008("[微笑]", DrawableRes2.emotion_008, DrawableRes2.emotion_small_008, 7),
        emotion_009("[可爱]", DrawableRes2.emotion_009, DrawableRes2.emotion_small_009, 8),
        emotion_010("[疑惑]", DrawableRes2.emotion_010, DrawableRes2.emotion_small_010, 9),
        emotion_011("[暴汗]", DrawableRes2.emotion_011, DrawableRes2.emotion_small_011, 10),
        emotion_058("[闭嘴]", DrawableRes2.emotion_058, DrawableRes2.emotion_small_058, 11),
        emotion_057("[欠揍]", DrawableRes2.emotion_057, DrawableRes2.emotion_small_057, 12),
        emotion_012("[抠鼻屎]", DrawableRes2.emotion_012, DrawableRes2.emotion_small_012, 13),
        emotion_013("[伤心]", DrawableRes2.emotion_013, DrawableRes2.emotion_small_013, 14),
        emotion_014("[傻笑]", DrawableRes2.emotion_014, DrawableRes2.emotion_small_014, 15),
        emotion_046("[咸蛋超人]", DrawableRes2.emotion_046, DrawableRes2.emotion_small_046, 16),
        emotion_047("[浮云]", DrawableRes2.emotion_047, DrawableRes2.emotion_small_047, 17),
        emotion_0141("[囧]", DrawableRes2.emotion_0141, DrawableRes2.emotion_small_0141, 18),
        emotion_041("[乌鸦]", DrawableRes2.emotion_041, DrawableRes2.emotion_small_041, 19),
        emotion_059("[便便]", DrawableRes2.emotion_059, DrawableRes2.emotion_small_059, 20),
        emotion_015("[怒]", DrawableRes2.emotion_015, DrawableRes2.emotion_small_015, 21),
        emotion_016("[暴怒]", DrawableRes2.emotion_016, DrawableRes2.emotion_small_016, 22),
        emotion_017("[惊恐]", DrawableRes2.emotion_017, DrawableRes2.emotion_small_017, 23),
        emotion_018("[衰]", DrawableRes2.emotion_018, DrawableRes2.emotion_small_018, 24),
        emotion_0181("[呕吐]", DrawableRes2.emotion_0181, DrawableRes2.emotion_small_0181, 25),
        emotion_019("[大哭]", DrawableRes2.emotion_019, DrawableRes2.emotion_small_019, 26),
        emotion_020("[困]", DrawableRes2.emotion_020, DrawableRes2.emotion_small_020, 27),
        emotion_021("[得意]", DrawableRes2.emotion_021, DrawableRes2.emotion_small_021, 28),
        emotion_022("[鼓掌]", DrawableRes2.emotion_022, DrawableRes2.emotion_small_022, 29),
        emotion_023("[财迷]", DrawableRes2.emotion_023, DrawableRes2.emotion_small_023, 30),
        emotion_0231("[酷]", DrawableRes2.emotion_0231, DrawableRes2.emotion_small_0231, 31),
        emotion_024("[赞]", DrawableRes2.emotion_024, DrawableRes2.emotion_small_024, 32),
        emotion_025("[鄙视]", DrawableRes2.emotion_025, DrawableRes2.emotion_small_025, 33),

        emotion_026("[胜利]", DrawableRes2.emotion_026, DrawableRes2.emotion_small_026, 34),
        emotion_027("[LOVE]", DrawableRes2.emotion_027, DrawableRes2.emotion_small_027, 35),
        emotion_028("[OK]", DrawableRes2.emotion_028, DrawableRes2.emotion_small_028, 36),
        emotion_0281("[握手]", DrawableRes2.emotion_0281, DrawableRes2.emotion_small_0281, 37),
        emotion_060("[示爱]", DrawableRes2.emotion_060, DrawableRes2.emotion_small_060, 38),

        emotion_029("[心动]", DrawableRes2.emotion_029, DrawableRes2.emotion_small_029, 39),
        emotion_030("[心碎]", DrawableRes2.emotion_030, DrawableRes2.emotion_small_030, 40),
        emotion_031("[猪头]", DrawableRes2.emotion_031, DrawableRes2.emotion_small_031, 41),
        emotion_032("[火星人]", DrawableRes2.emotion_032, DrawableRes2.emotion_small_032, 42),
        emotion_056("[骷髅头]", DrawableRes2.emotion_056, DrawableRes2.emotion_small_056, 43),

        emotion_042("[菜刀]", DrawableRes2.emotion_042, DrawableRes2.emotion_small_042, 44),
        emotion_043("[钞票]", DrawableRes2.emotion_043, DrawableRes2.emotion_small_043, 45),
        emotion_045("[红包]", DrawableRes2.emotion_045, DrawableRes2.emotion_small_045, 46),
        emotion_044("[购物]", DrawableRes2.emotion_044, DrawableRes2.emotion_small_044, 47),
        emotion_048("[礼物]", DrawableRes2.emotion_048, DrawableRes2.emotion_small_048, 48),

        emotion_050("[太阳]", DrawableRes2.emotion_050, DrawableRes2.emotion_small_050, 49),
        emotion_049("[月亮]", DrawableRes2.emotion_049, DrawableRes2.emotion_small_049, 50),
        emotion_052("[下雨]", DrawableRes2.emotion_052, DrawableRes2.emotion_small_052, 51),
        emotion_051("[闪电]", DrawableRes2.emotion_051, DrawableRes2.emotion_small_051, 52),
        emotion_053("[雪花]", DrawableRes2.emotion_053, DrawableRes2.emotion_small_053, 53),
        emotion_054("[雨伞]", DrawableRes2.emotion_054, DrawableRes2.emotion_small_054, 54),

        emotion_055("[灯泡]", DrawableRes2.emotion_055, DrawableRes2.emotion_small_055, 55),

        emotion_033("[苹果]", DrawableRes2.emotion_033, DrawableRes2.emotion_small_033, 56),
        emotion_034("[米饭]", DrawableRes2.emotion_034, DrawableRes2.emotion_small_034, 57),
        emotion_035("[咖啡]", DrawableRes2.emotion_035, DrawableRes2.emotion_small_035, 58),
        emotion_036("[蛋糕]", DrawableRes2.emotion_036, DrawableRes2.emotion_small_036, 59),


        ;
        /**
         * Filled once by the static block below. Every constant uses the four-argument
         * constructor, so all are visible and the array holds all 60.
         */
        private static final EmotionIdentifier[] visibleEmotions;

        static {
            ArrayList<EmotionIdentifier> visibles = new ArrayList<EmotionIdentifier>();
            for (EmotionIdentifier emotion : values()) {
                if (emotion.isVisibleInEmotionPanel) {
                    visibles.add(emotion);
                }
            }
            // The ordering defined by EmotionIdentifierComparator decides the sequence
            // visibleValues returns.
            Collections.sort(visibles, new EmotionIdentifierComparator());

            visibleEmotions = new EmotionIdentifier[visibles.size()];
            for (int i = 0; i < visibles.size(); i++) {
                visibleEmotions[i] = visibles.get(i);
            }
        }

        private String key;
        private int resid;
        private int smallresid;
        private boolean isVisibleInEmotionPanel;

        /**
         * Package-private, unlike the other fields, so code in the same package can read it
         * directly.
         */
        int order;

        /**
         * Shorthand that marks the emotion as visible in the panel.
         */
        EmotionIdentifier(String key, int resid, int smalresid, int order) {
            this(key, resid, smalresid, order, true);
        }

        EmotionIdentifier(String key, int resid, int smalresid, int order, boolean isVisibleInEmotionPanel) {
            this.key = key;
            this.resid = resid;
            this.smallresid = smalresid;
            this.order = order;
            this.isVisibleInEmotionPanel = isVisibleInEmotionPanel;
        }

        public final String key() {
            return key;
        }

        public final int resid() {
            return resid;
        }

        public final int smallresid() {
            return smallresid;
        }

        /**
         * Returns the shared array itself, so any write to its elements changes what every later
         * caller sees.
         */
        public static EmotionIdentifier[] visibleValues() {
            return visibleEmotions;
        }
    }

}
