package com.alibaba.wukong.settings;

import java.io.Serializable;

/**
 * The CloudSetting represents the property of a cloud setting.
 * You can get cloud setting via {@link CloudSettingService}
 * */
public interface CloudSetting extends Serializable{

    /**
     * Get module name of the cloud setting
     * @return module name
     * */
    String getModuleName();
  
    /**
     * Get key of the cloud setting
     * @return key name
     * */
    String getKey();
  
    /**
     * Get value of the cloud setting
     * @return setting value
     * */
    String getValue();

    /**
     * Get effect scope of the cloud setting
     * @return effect scope
     * */
    EffectScopeType getEffectScope();

    public enum EffectScopeType {

        /**
         * toValue numbers are what gets written to preferences, so renumbering makes stored settings
         * read back as another scope.
         */
        UNKNOWN(-1), ALL(0), CLIENT(1), SERVER(2);

        private int value;

        private EffectScopeType(int value) {
            this.value = value;
        }

        public final int toValue() {
            return value;
        }

        /**
         * Any unmatched number, such as 7, maps to UNKNOWN rather than throwing.
         */
        public static EffectScopeType fromValue(int value) {

            for (EffectScopeType type : EffectScopeType.values()) {
                if (type.toValue() == value) {
                    return type;
                }
            }

            return UNKNOWN;
        }
    }
}
