// Stand-in for WorkManager's WorkSpec DAO query (kind 5): the ids of work not yet finished.
package queries;

import java.util.ArrayList;

public final class IdQuery implements hg.l_2 {
    public final int kind;

    public IdQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        c5.c_2 statement = ((c5.a_2) connection).L("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)");
        try {
            ArrayList ids = new ArrayList();
            while (statement.I()) {
                ids.add(statement.getText(0));
            }
            return ids;
        } finally {
            statement.close();
        }
    }
}
