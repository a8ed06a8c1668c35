/*
 * A Glide model loader whose data is the model itself. buildLoadData keys the load on the model
 * with ObjectKey and returns a fetcher that delivers the same object unchanged. The loader and its
 * factory are stateless singletons reached through get and cast to whatever type parameter the
 * caller needs, and handles returns true for every model.
 */
package com.umeng.core.pro;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {
    public static final UnitModelLoader<?> INSTANCE = new UnitModelLoader<>();

    public static class Factory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final Factory<?> FACTORY = new Factory<>();

        @Deprecated
        public Factory() {
        }

        public static <T> Factory<T> get() {
            // The unchecked cast is workable because the factory holds no typed state, and every
            // call returns the same object.
            return (Factory<T>) FACTORY;
        }

        @Override // com.umeng.core.pro.ModelLoaderFactory
        @NonNull
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            // The multi-factory is not used, because no other loader is needed to produce the
            // data.
            return UnitModelLoader.get();
        }
    }

    public static class ModelFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public ModelFetcher(Model model) {
            this.model = model;
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        @NonNull
        public Class<Model> getDataClass() {
            // The class comes from the runtime model, so an instance of a subclass reports that
            // subclass.
            return (Class<Model>) this.model.getClass();
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Model> fetcherReadyListener) {
            // The data is delivered at once on the calling thread, so cancel and cleanup have
            // nothing to stop or release.
            fetcherReadyListener.onDataReady(this.model);
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        @NonNull
        public DataSource getDataSource() {
            // Reported as local because nothing is fetched from outside the process.
            return DataSource.LOCAL;
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        public void cancel() {
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        public void cleanup() {
        }
    }

    @Deprecated
    public UnitModelLoader() {
    }

    public static <T> UnitModelLoader<T> get() {
        return (UnitModelLoader<T>) INSTANCE;
    }

    @Override // com.bumptech.glide.load.model.ModelLoader
    public ModelLoader.LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // The cache key relies on the model's equals and hashCode through ObjectKey, so equal
        // models share cache entries.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new ModelFetcher(model));
    }

    @Override // com.bumptech.glide.load.model.ModelLoader
    public boolean handles(@NonNull Model model) {
        return true;
    }
}
