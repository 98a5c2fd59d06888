/*
 * One SQL platform class that covers four dialect variants, chosen by the int given to the
 * constructor. The constructor picks the identity definition for the variant. Every overridden
 * method then switches on variant to choose a statement generator, feature flags and function or
 * type mappings. Any value other than 1, 2 or 3 takes the constructor's final else branch and the
 * default branch of each switch, except where a switch names case 0 on its own.
 */
package unnamed;

public final class DialectProvider extends SqlPlatform {
    public final int variant;
    public final IdentityDefinition identityDefinition;

    public DialectProvider(int i) {
        super(19);
        this.variant = i;
        // 1 and any value besides 2 and 3 get KeywordIdentity(3), 2 gets the "autoincrement"
        // keyword, and 3 gets an IdentityColumnGenerator.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    this.identityDefinition = new KeywordIdentity(3);
                    return;
                } else {
                    this.identityDefinition = new IdentityColumnGenerator(null);
                    return;
                }
            }
            this.identityDefinition = new KeywordIdentity("autoincrement");
        } else {
            this.identityDefinition = new KeywordIdentity(3);
        }
    }

    @Override
    public final StatementGenerator createLimitGenerator() {
        // Each of variants 0, 1 and 2 gets its own generator, and all other values get an
        // OffsetFetchGenerator.
        switch (this.variant) {
            case 0:
                return new IdentityColumnGenerator();
            case 1:
                return new MediaTypeKt();
            case 2:
                return new MediaTypeKt(10);
            default:
                return new OffsetFetchGenerator(null);
        }
    }

    @Override
    public final boolean supportsOnConflict() {
        // Only variant 3 reports no support. So with a generic platform check, statements for that
        // variant must not rely on this clause.
        switch (this.variant) {
            case 3:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final boolean supportsAlterTable() {
        // Variant 2 disables both ALTER TABLE and batch updates, as the switch in
        // supportsBatchUpdates below also shows.
        switch (this.variant) {
            case 2:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final void registerMappings(Mapping mapping) {
        // Variant 1 adds "rand", variant 2 remaps both long and Long and aliases "date('now')",
        // and variant 3 replaces sql type code 16 with a one-bit type and aliases "getutcdate".
        // Variant 0 registers nothing.
        switch (this.variant) {
            case 1:
                FunctionName functionName = new FunctionName("rand", false);
                MappingRegistry registry = (MappingRegistry) mapping;
                registry.aliasFunction(functionName, RandomFunction.class);
                return;
            case 2:
                Class<Long> longClass = long.class;
                NumericColumnType columnType = new NumericColumnType(longClass, 0);
                MappingRegistry registry2 = (MappingRegistry) mapping;
                registry2.replaceType(longClass, columnType);
                registry2.replaceType(Long.class, new NumericColumnType(Long.class, 0));
                registry2.aliasFunction(new FunctionName("date('now')", true), CurrentDateFunction.class);
                return;
            case 3:
                BitColumnType bitColumnType = new BitColumnType(1);
                MappingRegistry registry3 = (MappingRegistry) mapping;
                registry3.replaceSqlType(16, bitColumnType);
                registry3.aliasFunction(new FunctionName("getutcdate", false), CurrentDateFunction.class);
                return;
            default:
                return;
        }
    }

    @Override
    public final IdentityDefinition getIdentityDefinition() {
        // The casts for 0 to 2 hold because the constructor stored a KeywordIdentity for every
        // variant except 3.
        int i = this.variant;
        IdentityDefinition definition = this.identityDefinition;
        switch (i) {
            case 0:
                return (KeywordIdentity) definition;
            case 1:
                return (KeywordIdentity) definition;
            case 2:
                return (KeywordIdentity) definition;
            default:
                return definition;
        }
    }

    @Override
    public final StatementGenerator createInsertGenerator() {
        // Variants 0 to 2 use the shared default insert generator. Every other value uses an
        // upsert generator.
        switch (this.variant) {
            case 0:
                return createDefaultInsertGenerator();
            case 1:
                return createDefaultInsertGenerator();
            case 2:
                return createDefaultInsertGenerator();
            default:
                return new UpsertGenerator(2);
        }
    }

    @Override
    public final boolean supportsBatchUpdates() {
        switch (this.variant) {
            case 2:
                return false;
            default:
                return true;
        }
    }

    public final MultiRoleFactory createDefaultInsertGenerator() {
        // Every branch builds the same MultiRoleFactory(2), so the result does not depend on
        // variant.
        switch (this.variant) {
            case 0:
                return new MultiRoleFactory(2);
            case 1:
                return new MultiRoleFactory(2);
            default:
                return new MultiRoleFactory(2);
        }
    }

    @Override
    public final StatementGenerator createVersionGenerator() {
        // Only variant 3 builds its own version generator. Other variants cast the inherited
        // baseGenerator, which fails if that field holds something else.
        switch (this.variant) {
            case 3:
                return new VersionGenerator(3);
            default:
                return (StatementGenerator) this.baseGenerator;
        }
    }
}
