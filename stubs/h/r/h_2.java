// Stand-in under the shrunk name h.r.h_2: an androidx.room.RoomDatabase whose short members forward to it, with a builder over RoomDatabase.Builder.
package h.r;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

public abstract class h_2 extends RoomDatabase {
    public void b() {
        assertNotMainThread();
    }

    public void c() {
        beginTransaction();
    }

    public void g() {
        endTransaction();
    }

    public void k() {
        setTransactionSuccessful();
    }

    /**
     * Collects the options in its fields and hands them to the Room builder when b() builds.
     */
    public static class a<T extends h_2> {
        private final RoomDatabase.Builder<T> builder;
        // allowMainThreadQueries
        public boolean h_3;
        // requireMigration: false falls back to a destructive migration
        public boolean j = true;
        // allow a destructive migration on downgrade
        public boolean k;

        public a(RoomDatabase.Builder<T> builder) {
            this.builder = builder;
        }

        public void a(Migration migration) {
            builder.addMigrations(migration);
        }

        public T b() {
            if (h_3) {
                builder.allowMainThreadQueries();
            }
            // Downgrade first: fallbackToDestructiveMigration would otherwise be undone by it.
            if (k) {
                builder.fallbackToDestructiveMigrationOnDowngrade();
            }
            if (!j) {
                builder.fallbackToDestructiveMigration();
            }
            return builder.build();
        }
    }
}
