/*
 * Each getter takes a parameter string and answers with a value of its own type.
 */
package com.uc.media;

/**
 * Answers the values the player asks for under one key type.
 */
public interface ExternalValueSource {
    float getFloat(String params);

    int getInt(String params);

    String getString(String params);
}
