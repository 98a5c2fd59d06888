/*
 * Multicasts events to every current subscriber. The subscriber list is an immutable array held in
 * an AtomicReference, and each subscribe or remove swaps in a new copy through a compare-and-set
 * retry loop. onError and onComplete swap in the TERMINATED sentinel, which stops further
 * delivery. A later subscriber then receives the stored error, or completion, straight away.
 * onNext reads one snapshot of the array, so a subscriber that joins during a call misses that
 * value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SharedEventFlow extends Observable2 {

    public final AtomicReference<PublishDisposable[]> subscribers;
    /**
     * TERMINATED and EMMPTY are both zero-length, so the code tells them apart only by reference
     * identity and never by length.
     */
    public static final PublishDisposable[] TERMINATED=new PublishDisposable[0];
    public static final PublishDisposable[] EMMPTY=new PublishDisposable[0];
    public Throwable error;

    public SharedEventFlow(){
        this.subscribers=new AtomicReference(EMMPTY);
    }

    @Override
    public final void subscribeActual(Observer observer){
        PublishDisposable publishDisposable=new PublishDisposable(observer,this);
        observer.onSubscribe(publishDisposable);
        PublishDisposable[] current;
        while (true) {
           current=(PublishDisposable[]) subscribers.get();
            if(current==TERMINATED){
                Throwable th=this.error;
                if(th!=null){
                    observer.onError(th);
                    return;
                }
                observer.onComplete();
                return;
            }
            int l=current.length;
            PublishDisposable[] publishDisposables=new PublishDisposable[l+1];
            System.arraycopy(current,0,publishDisposables,0,l);
            publishDisposables[l]=publishDisposable;
            // On a failed compare-and-set another thread changed the list, so the loop rereads it
            // and copies again. If get() turned true while the entry was being added, it is taken
            // out again so it does not stay in the list.
            if(subscribers.compareAndSet(current,publishDisposables)){
                if(publishDisposable.get()){
                    remove(publishDisposable);
                    return;
                }else{
                    return;
                }
            }
        }
    }
    public final void remove(PublishDisposable publishDisposable){
        PublishDisposable[] arr;
        while (true) {
            PublishDisposable[]current= (PublishDisposable[])subscribers.get();
            if(current==TERMINATED){
                return;
            }
            // Returning on EMMPTY or TERMINATED means that removing after termination, or from an
            // empty list, does nothing.
            if(current==EMMPTY){
                return;
            }
            int l=current.length;
            int index=-1;
            for(int i=0;i<l;i++){
                if(current[i]==publishDisposable){
                    index=i;
                    break;
                }
            }
            if(index<0){
                return;
            }
            // When the last entry goes, the shared EMMPTY array is reused instead of allocating a
            // new zero-length one.
            if(l==1){
                arr=EMMPTY;
            }else{
                arr=new PublishDisposable[l-1];
                System.arraycopy(current,0,arr,0,index);
                System.arraycopy(current,index+1,arr,index,l-index-1);
            }
            if(subscribers.compareAndSet(current,arr)){
                return;
            }
        }
    }
    @Override
    public final void onNext(Object arg) {
        if(arg==null){
            throw new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        for(PublishDisposable publishDisposable:(PublishDisposable[]) subscribers.get()){
            // Entries whose get() is true are skipped, but they stay in the array until remove
            // runs.
            if(!publishDisposable.get()){
                publishDisposable.observer.onNext(arg);
            }
        }
    }
    @Override
    public final void onError(Throwable t) {
        if(t==null){
            throw new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        PublishDisposable[]current=(PublishDisposable[])subscribers.get();
        if(current==TERMINATED){
            AdsSdk.onError(t);
            return;
        }
        // The error is stored before the swap, so a subscriber that sees TERMINATED in
        // subscribeActual can read it. Only one getAndSet receives the live array, and a racing
        // second caller gets TERMINATED and delivers nothing.
        error=t;
        PublishDisposable[]last=(PublishDisposable[])subscribers.getAndSet(TERMINATED);
        for(PublishDisposable publishDisposable:last){
            if(publishDisposable.get()){
                // Entries whose get() is true still have the error passed to AdsSdk.onError, so it
                // is not dropped.
                AdsSdk.onError(t);
            }else{
                publishDisposable.observer.onError(t);
            }
        }
    }
    @Override
    public final void onComplete() {
        PublishDisposable[]current=(PublishDisposable[])subscribers.get();
        if(current==TERMINATED){
            return;
        }
        PublishDisposable[]last=(PublishDisposable[])subscribers.getAndSet(TERMINATED);
        for(PublishDisposable publishDisposable:last){
            if(!publishDisposable.get()){
                publishDisposable.observer.onComplete();
            }
        }
    }
    @Override
    public final void onSubscribe(Disposable2 object) {
        // After termination, any new upstream is disposed at once because no subscriber could
        // receive its events.
        if(subscribers.get()==TERMINATED){
            object.dispose();
        }
    }
}
