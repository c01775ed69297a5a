/*
 * Injects views by reflection. It walks the target's class and all its superclasses, and for each
 * @Bind field assigns the result of root.findViewById for the annotated id.
 */
package me.wcy.music.utils.binding;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Sets each {@link Bind} field of a screen to the view with that id under root.
 */
public class ViewBinder {

    public static void bind(Object target, View root) {
        // Walking up the hierarchy binds fields declared in base classes too; the loop stops after
        // Object.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Bind bind = field.getAnnotation(Bind.class);
                if (bind == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // An id not found under root sets the field to null rather than failing here,
                    // so the error shows only when the field is used.
                    field.set(target, root.findViewById(bind.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
