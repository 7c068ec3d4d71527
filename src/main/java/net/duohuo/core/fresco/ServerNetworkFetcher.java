/*
 * Extends Fresco's HttpURLConnection fetcher so every picture request uses the magapp.server
 * setting. The fetch state rewrites its Uri each time it is read.
 */
package net.duohuo.core.fresco;

import android.net.Uri;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;

import net.duohuo.core.net.Net;

/**
 * Fresco's network fetcher with the magapp.server setting applied to every picture address.
 */
public class ServerNetworkFetcher extends HttpUrlConnectionNetworkFetcher {

    @Override
    public HttpUrlConnectionNetworkFetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        return new HttpUrlConnectionNetworkFetchState(consumer, context) {
            @Override
            public Uri getUri() {
                // super.getUri is the address Fresco asked for; the rewrite happens at fetch time,
                // so a changed property affects later fetches.
                return Uri.parse(Net.serverUrl(super.getUri().toString()));
            }
        };
    }
}
