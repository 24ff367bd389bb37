// Stand-in for the HMS Core task API's OnFailureListener (com.huawei.hmf:tasks), which no registry here serves.
package com.huawei.hmf.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
