package com.fenmezo.api.interfaces;

/**
 * 
 * It describes the generic behavior of group and group contacts collection.
 * 
 */
public interface ICollection {

    /**
     * 
     * Returns true if this collection contains the specified element.
     *
     * @param element
     *     Element who's presence has to be ascertained.
     * @return true
     *     the specified element is found inside the collection.
     */
    boolean contains(Object element);
    /**
     * 
     * Returns true if this collection contains no elements.
     *     
     * @return true
     *     if this collection contains no elements.
     */
    boolean isEmpty();
    /**
     * 
     * Iterator pattern which returns an iterator over the elements in this collection .
     *
     * @return IIterator
     *     	over this collection of elements.
     */
    IIterator iterator();
    
    /**
     * 
     * @param index of the item whose item is to be returned.
     * @return Object 
     * 		Generic object, user has to typecast and use the Object.
     */
    Object getItemAt(int index);
    
    /**
     * 
     * The size of the elements on list.
     * @return integer 
     * 						number of elements in the collection
     */
     int size();
}
