// Stand-in for the HMS Core task API's OnSuccessListener (com.huawei.hmf:tasks), which no registry here serves.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
