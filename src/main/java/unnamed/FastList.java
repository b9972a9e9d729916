package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * An interface that defines a rapidly accessible list.
 */
public interface FastList extends List, RandomAccess {
    FastList slice(int count);
}
