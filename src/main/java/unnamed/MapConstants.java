package unnamed;

public abstract class MapConstants {
   public static final DefaultKey defaultKey;

   static {
      // Assigned first, so defaultKey is set before StaticHolder's initializer runs.
      defaultKey = DefaultKey.DEFAULT;
      // Reading the field triggers StaticHolder's static initialization.
      int value = StaticHolder.value;
   }
}
