package unnamed;

// Stands in for javax.inject.Provider / dagger.internal.Factory (datatransport runtime graph).
public interface Factory {
    Object get();
}
