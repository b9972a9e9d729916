package unnamed;

public final class WalDatabaseCallback extends DatabaseCallback {
    public WalDatabaseCallback(int i) {
        super(i);
    }

    @Override
    public final void onConfigure(SupportDatabase supportDatabase) {
        supportDatabase.db.enableWriteAheadLogging();
        // Foreign key constraints are switched off, so the database does not enforce references
        // between tables.
        supportDatabase.db.setForeignKeyConstraintsEnabled(false);
    }
}
