/*
 * Maps each upstream item to a completable source and runs all the inner sources at once;
 * downstream only ever gets completion or an error, never items. A counter starts at 1 for
 * upstream, rises by one for each inner source and falls on each completion, so zero means
 * everything has ended. Errors collect in an ErrorCollector. With delayErrors they are reported
 * once the counter drains; otherwise the first error disposes upstream and all inner sources and
 * is reported at once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapCompletableObservable<T> extends SourcedObservable<T, T> {
    public final Mapper<? super T, ? extends CompletionSource> mapper;
    public final boolean delayErrors;
    
    public FlatMapCompletableObservable(final SubscribableSource<T> source, final Mapper<? super T, ? extends CompletionSource> mapper, final boolean delayErrors) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }
    
    @Override
    public void subscribeActual(final ItemObserver<? super T> observer) {
        this.source.subscribe(new FlatMapCompletableObserver<>(observer, this.mapper, this.delayErrors));
    }
    
    public static final class FlatMapCompletableObserver<T> extends IntQueueBase<T> implements ItemObserver<T>
    {
        private static final long serialVersionUID = 8443155186132538303L;
        public Releasable upstream;
        public volatile boolean done;
        public final ItemObserver<? super T> downstream;
        public final Mapper<? super T, ? extends CompletionSource> mapper;
        public final boolean delayErrors;
        public final ErrorCollector errors;
        public final ReleasableSet set;
        
        public FlatMapCompletableObserver(final ItemObserver<? super T> downstream, final Mapper<? super T, ? extends CompletionSource> mapper, final boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new ErrorCollector();
            this.set = new ReleasableSet();
            // The initial 1 is upstream's own unit, which its onComplete removes.
            this.lazySet(1);
        }
        
        @Override
        public void dispose() {
            this.done = true;
            this.upstream.dispose();
            this.set.dispose();
        }
        
        @Override
        public void onComplete() {
            // Shared by upstream and inner completions. For example, with two inner sources the
            // count goes 1, 2, 3, and only the third decrement reaches 0 and signals downstream,
            // as onError if any errors were collected.
            if (this.decrementAndGet() == 0) {
                final Throwable b = this.errors.terminate();
                if (b != null) {
                    this.downstream.onError(b);
                }
                else {
                    this.downstream.onComplete();
                }
            }
        }
        
        @Override
        public void onError(final Throwable t) {
            if (this.errors.add(t)) {
                if (this.delayErrors) {
                    // In delay mode an error uses up one counter unit, just like a completion, so
                    // it is reported only after the other sources finish.
                    if (this.decrementAndGet() == 0) {
                        final Throwable b = this.errors.terminate();
                        this.downstream.onError(b);
                    }
                }
                else {
                    this.dispose();
                    // Zeroing the counter lets only one path report; later decrements go negative
                    // and never reach zero again.
                    if (this.getAndSet(0) > 0) {
                        final Throwable b2 = this.errors.terminate();
                        this.downstream.onError(b2);
                    }
                }
            }
            else {
                // An error the collector does not accept goes to ErrorHooks instead of downstream.
                ErrorHooks.onError(t);
            }
        }
        
        @Override
        public void onSubscribe(final Releasable upstream) {
            if (ReleaseHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }
        }
        
        @Override
        public void onNext(final T t) {
            CompletionSource source = null;
            try {
                // A null or throwing mapper cancels upstream; in delay mode the following onError
                // call then stands in for upstream's counter unit.
                source = NullCheck.requireNonNull(this.mapper.apply(t), "The mapper returned a null CompletableSource");
            }
            catch (final Throwable t2) {
                FatalErrors.throwIfFatal(t2);
                this.upstream.dispose();
                this.onError(t2);
                return;
            }
            // The counter is raised before subscribing so that a source completing synchronously
            // cannot drop it to zero early.
            this.getAndIncrement();
            final FlatMapInnerObserver flatMapInnerObserver = new FlatMapInnerObserver();
            if (!this.done && this.set.add((Releasable)flatMapInnerObserver)) {
                source.subscribe((CompletionObserver)flatMapInnerObserver);
            }
        }
        
        public void innerComplete(final FlatMapInnerObserver flatMapInnerObserver) {
            // Removes the finished observer so the set tracks only active inner sources.
            this.set.delete((Releasable)flatMapInnerObserver);
            this.onComplete();
        }
        
        public void innerError(final FlatMapInnerObserver flatMapInnerObserver, final Throwable t) {
            this.set.delete((Releasable)flatMapInnerObserver);
            this.onError(t);
        }
        
        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
        
        @Override
        public boolean isEmpty() {
            // Nothing is ever queued, so the fusion queue is always empty.
            return true;
        }
        
        @Override
        public T poll() {
            return null;
        }
        
        @Override
        public int requestFusion(final int n) {
            // Masks the requested mode to bit 2; for example, 3 yields 2 and 1 yields 0.
            return n & 0x2;
        }
        
        @Override
        public void clear() {
        }
        
        /**
         * Observes one inner source, storing its Releasable once so it can be cancelled, and
         * passes its termination on to the outer observer.
         */
        public final class FlatMapInnerObserver extends AtomicReference<Releasable> implements CompletionObserver, Releasable
        {
            private static final long serialVersionUID = 8606673141535671828L;
            
            @Override
            public void dispose() {
                ReleaseHelper.dispose(this);
            }
            
            @Override
            public boolean isDisposed() {
                return ReleaseHelper.isDisposed(this.get());
            }
            
            @Override
            public void onComplete() {
                FlatMapCompletableObserver.this.innerComplete(this);
            }
            
            @Override
            public void onError(final Throwable t) {
                FlatMapCompletableObserver.this.innerError(this, t);
            }
            
            @Override
            public void onSubscribe(final Releasable releasable) {
                ReleaseHelper.setOnce((AtomicReference<Releasable>)this, releasable);
            }
        }
    }
}
