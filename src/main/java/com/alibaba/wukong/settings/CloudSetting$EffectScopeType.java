package com.alibaba.wukong.settings;

public enum CloudSetting$EffectScopeType {

    /**
     * toValue numbers are what gets written to preferences, so renumbering makes stored settings
     * read back as another scope.
     */
    UNKNOWN(-1), ALL(0), CLIENT(1), SERVER(2);

    private int value;

    private CloudSetting$EffectScopeType(int value) {
        this.value = value;
    }

    public final int toValue() {
        return value;
    }

    /**
     * Any unmatched number, such as 7, maps to UNKNOWN rather than throwing.
     */
    public static CloudSetting$EffectScopeType fromValue(int value) {

        for (CloudSetting$EffectScopeType type : CloudSetting$EffectScopeType.values()) {
            if (type.toValue() == value) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
