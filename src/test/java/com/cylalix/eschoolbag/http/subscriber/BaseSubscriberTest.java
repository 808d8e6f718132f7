package com.cylalix.eschoolbag.http.subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.reactivex.Flowable;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

/** A failed request reaches the presenters' doOnError with a message they can show. */
@RunWith(RobolectricTestRunner.class)
public class BaseSubscriberTest {

    static class Recorder extends BaseSubscriber<String> {
        String next;
        Throwable error;
        String message;

        @Override
        public void doOnNext(String s) {
            next = s;
        }

        @Override
        public void doOnError(Throwable e, String errorMsg) {
            error = e;
            message = errorMsg;
        }
    }

    @Test
    public void failuresGoToDoOnErrorWithAUserMessage() {
        Recorder timeout = new Recorder();
        SocketTimeoutException cause = new SocketTimeoutException("read timed out");
        Flowable.<String>error(cause).subscribe(timeout);
        assertNull(timeout.next);
        assertSame(cause, timeout.error);
        assertTrue(timeout.message, timeout.message.contains("超时"));

        Recorder serverError = new Recorder();
        Flowable.<String>error(new HttpException(Response.error(500, ResponseBody.create(null, "")))).subscribe(serverError);
        assertTrue(serverError.message, serverError.message.contains("500"));

        Recorder ok = new Recorder();
        Flowable.just("data").subscribe(ok);
        assertEquals("data", ok.next);
        assertNull(ok.error);
    }
}
