// Stand-in for merged Kotlin/Room runtime statics: A runs a DAO block (Room's performBlocking), m wraps a throwable as a failed result.
package a;

import hg.l_2;
import repository.SeenPostRepository;
import storage.SeenDao;

public final class a_2 {
    private a_2() {
    }

    public static Object A(SeenDao db, boolean readOnly, boolean inTransaction, l_2 block) {
        return SeenPostRepository.perform(db, readOnly, inTransaction, block);
    }

    public static Object m(Throwable th) {
        return th;
    }
}
