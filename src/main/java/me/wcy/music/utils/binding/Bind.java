/*
 * Field annotation kept at runtime and carrying a view id; ViewBinder reads it through reflection.
 */
package me.wcy.music.utils.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field to be set to the view with this id when its screen binds its views.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Bind {
    /**
     * The id handed to findViewById on the screen's root view.
     */
    int value();
}
