/*
 * Adapts a plain List to FreezableList: reads delegate to the wrapped list, and each mutator calls
 * ensureMutable before changing it and bumps modCount after. A shared EMPTY instance is frozen in
 * a static block and handed out by empty() through an unchecked cast.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MutableListWrapper<E> extends FreezableList<E> {
  public static final MutableListWrapper<Object> EMPTY = new MutableListWrapper<>();
  static {
    // the shared instance must never be modified
    MutableListWrapper.EMPTY.freeze();
  }

  public final List<E> list;

  public MutableListWrapper() {
    this(new ArrayList<E>(10));
  }

  /**
   * Keeps the caller's list by reference, so later outside changes show through.
   */
  public MutableListWrapper(List<E> list) {
    this.list = list;
  }

  @SuppressWarnings("unchecked")
  public static <E> MutableListWrapper<E> empty() {
    return (MutableListWrapper<E>) MutableListWrapper.EMPTY;
  }

  @Override
  public void add(int index, E element) {
    this.ensureMutable();
    this.list.add(index, element);
    ++modCount;
  }

  @Override
  public E get(int index) {
    return this.list.get(index);
  }

  /**
   * Rejects a capacity below the current size. Otherwise it copies into a new ArrayList, so size 3
   * with i=10 gives an independent 3-element list.
   */
  @Override
  public CopyableList copyWithCapacity(int i) {
    if(i < this.size()) {
      throw new IllegalArgumentException();
    }

    List<E> newList = new ArrayList<>(i);
    newList.addAll(this.list);
    return new MutableListWrapper<>(newList);
  }

  @Override
  public E remove(int index) {
    this.ensureMutable();
    E old = this.list.remove(index);
    ++modCount;
    return old;
  }

  @Override
  public E set(int index, E element) {
    this.ensureMutable();
    E old = this.list.set(index, element);
    ++modCount;
    return old;
  }

  @Override
  public int size() {
    return this.list.size();
  }
}
