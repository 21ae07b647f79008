/*
 * Defines a read-only, iterable set of annotation entries that are looked up by qualified name.
 * The factory returns one shared empty instance for empty input and wraps any non-empty list.
 * AnnotationsUtil supplies the default lookup, a linear scan for a matching name, and builds the
 * presence check on top of findAnnotation.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public interface Annotations extends Iterable<AnnotationInfo>, MappedMarker {

    AnnotationsFactory Companion = AnnotationsFactory.Instance;

    boolean isEmpty();

    AnnotationInfo findAnnotation(QualifiedName fqName);

    boolean hasAnnotation(QualifiedName fqName);

    public static final class AnnotationsFactory {
        public static final AnnotationsFactory Instance = new AnnotationsFactory();

        /**
         * This is the shared empty set. Lookups return null and iteration yields nothing, so
         * create and empty hand out this same object for every empty input.
         */
        public static final Annotations EMPTY = new Annotations() {
            @Override
            public AnnotationInfo findAnnotation(QualifiedName fqName) { cs0.g(fqName, "fqName"); return null; }
            @Override
            public boolean isEmpty() { return true; }
            @Override
            public Iterator<AnnotationInfo> iterator() { return EmptyLists.<AnnotationInfo>emptyList().iterator(); }
            @Override
            public boolean hasAnnotation(QualifiedName fqName) { return AnnotationsUtil.hasAnnotation(this, fqName); }
            @Override
            public String toString() { return "EMPTY"; }
        };

        public final Annotations create(List<? extends AnnotationInfo> annotations) {
            cs0.g(annotations, "annotations");
            return annotations.isEmpty() ? EMPTY : new AnnotationList(annotations);
        }

        public final Annotations empty() {
            return EMPTY;
        }
    }

    public static final class AnnotationsUtil {
        public static AnnotationInfo findAnnotation(Annotations self, QualifiedName fqName) {
            cs0.g(fqName, "fqName");
            // The scan runs in iteration order, so when two entries share a name the first one
            // wins, and an empty set yields null.
            for (AnnotationInfo annotation : self) {
                if (cs0.b(annotation.fqName(), fqName)) {
                    return annotation;
                }
            }
            return null;
        }

        public static boolean hasAnnotation(Annotations self, QualifiedName fqName) {
            cs0.g(fqName, "fqName");
            return self.findAnnotation(fqName) != null;
        }
    }
}
