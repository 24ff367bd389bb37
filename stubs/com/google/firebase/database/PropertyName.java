// Stand-in for the Firebase Realtime Database client's @PropertyName (com.google.firebase:firebase-database),
// which no registry here serves: the JSON key a getter, setter or field maps to in DataSnapshot.getValue(Class).
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface PropertyName {
    String value();
}
