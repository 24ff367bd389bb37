// Stand-in for the Firebase Realtime Database client's @Exclude (com.google.firebase:firebase-database),
// which no registry here serves: marks a getter, setter or field that DataSnapshot.getValue(Class) leaves out.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
