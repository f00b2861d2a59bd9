/*
 * A blocking stack shared between threads. push puts an item at the head and wakes every waiting
 * thread. pop takes from the same head, so the newest item comes out first, and it waits on the
 * monitor while the list is empty. Each method synchronizes on the instance, so the list is read
 * and changed only under that lock.
 */
package com.rallerel.iseult.util.io;

import com.rallerel.iseult.util.Assertions;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
* LIFO (Last In First Out).
* Thread-safe, multiple readers/writers.
*/

public class LifoQueue
{
     /**
     * Used to store values for LIFO queue.
     */
     volatile LinkedList items = new LinkedList();


     /** Adds a value to the queue. */
     public synchronized void push(Object pItem) {
            items.addFirst(pItem);
            notifyAll();
     }


     /**
     * Extracts a value from the queue.
     * Blocks until a value is present.
     * Blocks forever if nothing is pushed.
     */
     public synchronized Object pop() {

            Object item = null;

            // The loop re-checks after each wakeup because notifyAll wakes every waiting popper
            // and only one of them gets a single pushed item. An interrupt is swallowed and the
            // thread keeps waiting.
            while(item == null) {

                if(size() > 0) {
                   try {
                      item = items.removeFirst();
                   } catch (NoSuchElementException e) {
                      throw new Error("LIFO not empty but couldn't extract. Synchronisation error?");
                   }
                } else {

                  try {
                     wait();    // block thread waiting for data
                  } catch(InterruptedException e) { }

                }
            }

            Assertions.check(item!=null,"LIFO synchronisation error!");

            return item;
     }


     /** Get the size of the queue. */
     public synchronized long size() {

        return items.size();
     }

}
