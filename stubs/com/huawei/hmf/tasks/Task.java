// Stand-in for the HMS Core task API's Task (com.huawei.hmf:tasks), which no registry here serves: an
// asynchronous operation that reports its result or its failure to the listeners added to it.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {

    /** Adds a listener for the task's result; returns this task, so the calls chain. */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    /** Adds a listener for the task's failure; returns this task, so the calls chain. */
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
