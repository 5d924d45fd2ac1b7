package com.fenmezo.api.interfaces;

/**
 * 
 * It describes behavior to retrieve data content into a structure irrespective 
 * of the way data structure is implemented.
 * 
 */
public interface IIterator {
    /**
     * 
     * Reset the next pointer in the collection to zero.
     */
    void reset();
    /**
    *
    * Returns true if the iteration has more elements. 
    *
    * @return true
    *     if the iterator has more elements.
    */
    boolean hasNext();
    /**
     * 
     * Returns the next element in the iteration. Calling this method repeatedly until the hasNext method returns false will return each element.
     *
     * @return Element which gives the next element pointed by the pointer, Generic user has to typecast this to use the element
     *
     */
    Object getNext();

}
