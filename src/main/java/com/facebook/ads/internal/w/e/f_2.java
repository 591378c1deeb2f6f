/*
 * Records a response's status code and reports success only when it is 200.
 */
package com.facebook.ads.internal.w.e;

import com.facebook.ads.internal.v.a.n_2;

public class f_2 {

    public int a;

    public f_2(n_2 response) {
        a = response.a();
    }

    public boolean a() {
        return a == 200;
    }
}
