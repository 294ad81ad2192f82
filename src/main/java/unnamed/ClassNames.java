/*
 * Wraps a Java class in its Kotlin KClass through Kotlin's JVM mapping so callers can read the
 * Kotlin simple name; instances come only from forClass.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * The names of a class as Kotlin gives them.
 */
public final class ClassNames {
    private final KClass<?> kotlinClass;

    private ClassNames(KClass<?> kotlinClass) {
        this.kotlinClass = kotlinClass;
    }

    public static ClassNames forClass(Class<?> javaClass) {
        return new ClassNames(JvmClassMappingKt.getKotlinClass(javaClass));
    }

    public String simpleName() {
        return kotlinClass.getSimpleName();
    }
}
