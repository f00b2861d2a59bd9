/*
 * Runs compute on a new thread and then posts onComplete to the event-dispatch thread. The
 * constructor creates the thread but does not start it. start launches it while the holder still
 * has the thread. When compute ends, normally or by throwing, the background thread clears the
 * holder, so any later start does nothing. The result goes through the synchronized setter and
 * getter, so it is stored and read under the instance lock.
 */
package com.rallerel.iseult.util.ui;

import javax.swing.SwingUtilities;

/**
 * Performs a potentially lengthy computation on a background thread,
 * and provides a mechanism to run a task when the computation is done
 * on the event-dispatching tread.
 *
 * <p>The {@link #compute} method performs the computation and returns
 * its result. The {@link #onComplete}
 * method runs on the event-dispatching thread after the <code>
 * compute</code> method returns.
 *
 * <p>To use this class, create an anonymous class that overrides the
 * <strong><code>compute</code></strong> method to perform a
 * calculation on a background thread, and override the
 * <strong><code>onComplete</code></strong> method to perform whatever
 * action needs to be taken after <code>compute</code> returns to the
 * event-dispatch thread.
 *
 * @see javax.swing.SwingUtilities#invokeLater
 */
public abstract class BackgroundTask {
    private Object result;
    private ThreadHolder background;
    private synchronized void set_result(Object o){result=o;}
    /** The value compute returned, for use in onComplete. */
    protected synchronized Object get_result(){return result;}

    public abstract Object compute();

    public void onComplete(){}

    /**
     * Guards the thread reference with its own lock, because start reads it on the caller's thread
     * while the background thread clears it.
     */
    static final class ThreadHolder{
        private Thread back;
        ThreadHolder(Thread tr){back=tr;}
        synchronized Thread get(){return back;}
        synchronized void clear(){back=null;}
    }

    public BackgroundTask(){
        final Runnable on_swing = new Runnable(){
                public void run(){
                    onComplete();
                }
        };
        Runnable on_back = new Runnable(){
                public void run(){

                    try{
                        // If compute throws, the finally block still clears the holder. The
                        // exception then skips invokeLater, so onComplete never runs for that
                        // task.
                        set_result(compute());
                    }
                    finally{
                        background.clear();
                    }
                    // invokeLater just posts to the queue and returns
                    SwingUtilities.invokeLater(on_swing);
                }
        };
        Thread tr = new Thread(on_back);
        background = new ThreadHolder(tr);
    }

    public void start(){
        Thread tr = background.get();
        if(null != tr){ // null once the computation has finished
            tr.start();
        }
    }
}
