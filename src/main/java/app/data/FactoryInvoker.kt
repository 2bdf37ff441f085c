/*
 * Wraps a set of no-argument factory calls behind the a_2 invoke() interface, so the factory to
 * run is fixed when the object is built and run later. Indexes 0 to 28 each map to one call. Any
 * other index, including 29 as used elsewhere in the package, returns ph.z_2.b.
 */
package app.data

import com.inmobi.media.ci_2
import com.inmobi.media.h9_2
import com.inmobi.media.j4
import com.inmobi.media.n6_2
import com.inmobi.media.o6_2
import com.inmobi.media.ti
import com.inmobi.media.v9_2
import com.inmobi.media.vh_2
import com.inmobi.media.w3
import com.inmobi.media.x5_2
import com.inmobi.media.yb_2
import com.inmobi.media.za_2
import com.inmobi.media.zc_2

import hg.a_2

import kotlin.jvm.internal.w_2

import model.PolymorphicEntry
import model.PolymorphicValue

import oh.n0_2
import oh.p0_2

// Dispatches to one of several factories selected by the index.
class FactoryInvoker(val i: Int) : a_2 {

    /**
     * The p0_2 argument is ignored. This form always uses index 26, so invoke() returns n0_2.b
     * applied to a new empty list.
     */
    constructor(source: p0_2) : this(26)

    override fun invoke(): Any? {
        return when (i) {
            0 -> ci_2.A()
            1 -> ci_2.y()
            2 -> ci_2.f()
            3 -> com.inmobi.media.e_2.a()
            4 -> h9_2.a()
            5 -> j4.a()
            6 -> n6_2.a()
            7 -> o6_2.a()
            8 -> o6_2.c()
            9 -> o6_2.e()
            10 -> o6_2.b()
            11 -> o6_2.d()
            12 -> o6_2.f()
            13 -> ti.a()
            14 -> v9_2.b()
            15 -> vh_2.a()
            16 -> w3.b()
            17 -> x5_2.A()
            18 -> x5_2.b()
            19 -> x5_2.B()
            20 -> x5_2.c()
            21 -> x5_2.a()
            22 -> yb_2.a()
            23 -> za_2.a()
            24 -> zc_2.d()
            25 -> zc_2.b()
            // A fresh list with initial capacity 0 is created on every call, so repeated
            // invocations never share one list.
            26 -> n0_2.b(ArrayList<Any?>(0))
            // Indexes 27 and 28 differ only in the class passed through w_2.a. Both pass an empty
            // annotation array.
            27 -> kh.c_2(w_2.a(PolymorphicEntry::class.java), arrayOf<Annotation>())
            28 -> kh.c_2(w_2.a(PolymorphicValue::class.java), arrayOf<Annotation>())
            else -> ph.z_2.b
        }
    }
}
