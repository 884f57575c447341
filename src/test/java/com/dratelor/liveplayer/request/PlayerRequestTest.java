package com.dratelor.liveplayer.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dratelor.liveplayer.callback.CallUrlCallBack;
import com.dratelor.liveplayer.callback.CloudSeeUrlCallBack;
import com.dratelor.liveplayer.callback.PlaybackUrlCallBack;
import com.dratelor.liveplayer.callback.PlaybackVideoCallBack;
import com.dratelor.liveplayer.callback.PlaybackVideoDateCallBack;
import com.dratelor.liveplayer.callback.PublicCloudUrlCallBack;
import com.dratelor.liveplayer.model.CallUrlResponseModel;
import com.dratelor.liveplayer.model.CloudSeeUrlModel;
import com.dratelor.liveplayer.model.PlaybackUrlModel;
import com.dratelor.liveplayer.model.PlaybackVideoDateModel;
import com.dratelor.liveplayer.model.PlaybackVideoModel;
import com.dratelor.liveplayer.model.PublicCloudPlayUrlResponseModel;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cloudapi.CloudApiServer;
import jvs.net.JVSApiManager;
import jvs.net.rxhttp.ExceptionHandle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each request job from its singleton against the cloud API stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerRequestTest implements PublicCloudUrlCallBack, CallUrlCallBack, PlaybackUrlCallBack, PlaybackVideoCallBack, PlaybackVideoDateCallBack {
    private static final String SAAS = JVSApiManager.BASE_URL_PROPERTY + "SAAS";
    private static final String BEGIN = "2026-12-01 00:00:00";
    private static final String END = "2026-12-01 23:59:59";

    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    private final LivePlayerRequest request = LivePlayerRequest.getInstance();
    private CloudApiServer server;

    @Before
    public void setUp() throws Exception {
        server = CloudApiServer.start(0);
        System.setProperty(SAAS, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(SAAS);
    }

    @Override
    public void onSuccess(ArrayList<PublicCloudPlayUrlResponseModel> deviceChannels) {
        results.add(deviceChannels.get(0).getUrl() + " of " + deviceChannels.size());
    }

    @Override
    public void onSuccess(CallUrlResponseModel callUrlResponseModel) {
        results.add(callUrlResponseModel.getUrl());
    }

    @Override
    public void onSuccess(PlaybackUrlModel playbackUrlModel) {
        results.add(playbackUrlModel.getUrl());
    }

    @Override
    public void onSuccess(PlaybackVideoModel videoModel) {
        PlaybackVideoModel.VideoRecord record = videoModel.getRecordList().get(0);
        results.add(record.getFileName() + " " + record.getStartTime() + " " + record.getEndTime());
    }

    @Override
    public void onSuccess(PlaybackVideoDateModel videoDateList) {
        results.add(videoDateList.getBitmap());
    }

    @Override
    public void onError(int stateCode, String msg) {
        results.add("error " + stateCode + " " + msg);
    }

    private String next() throws InterruptedException {
        return results.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void liveUrlsOfBothCentres() throws Exception {
        request.getPublicCloudUrls("SN1", 2, 1280, this);
        assertEquals("live://SN1/2?width=1280 of 1", next());
        CloudSeePlayerRequest.getInstance().getCloudSeeLiveUrls("SN1", 2, new CloudSeeUrlCallBack() {
            @Override
            public void onSuccess(ArrayList<CloudSeeUrlModel> deviceChannels) {
                results.add(deviceChannels.get(0).getUrl() + " of " + deviceChannels.size());
            }

            @Override
            public void onError(int stateCode, String msg) {
                PlayerRequestTest.this.onError(stateCode, msg);
            }
        });
        assertEquals("yst://SN1/2 of 1", next());
    }

    @Test
    public void callUrl() throws Exception {
        request.getCallUrl("SN1", 1, this);
        assertEquals("voice://SN1/1", next());
    }

    @Test
    public void playBackUrlOfARange() throws Exception {
        request.getPlayBackUrl("SN1", 1, BEGIN, END, this);
        assertEquals("playback://SN1/1?start=" + BEGIN + "&end=" + END, next());
    }

    @Test
    public void localAndCloudRecordLists() throws Exception {
        request.getPlaybackLocalVideoList("SN1", 1, 0, 0, BEGIN, END, this);
        assertEquals("local_SN1_1.mp4 " + BEGIN + " " + END, next());
        request.getPlaybackCloudVideoList("SN1", 1, 0, 0, BEGIN, END, this);
        assertEquals("cloud_SN1_1.mp4 " + BEGIN + " " + END, next());
    }

    @Test
    public void localAndCloudRecordMasks() throws Exception {
        LocalDate today = LocalDate.now();
        StringBuilder bitmap = new StringBuilder();
        for (int day = 1; day <= today.lengthOfMonth(); day++) {
            bitmap.append(day <= today.getDayOfMonth() ? '1' : '0');
        }
        request.getPlaybackLocalVideoDateList("SN1", 1, 0, 0, this);
        assertEquals(bitmap.toString(), next());
        request.getPlaybackCloudVideoDateList("SN1", 1, 0, 0, this);
        assertEquals(bitmap.toString(), next());
    }

    @Test
    public void failuresReachOnErrorWithTheirCodes() throws Exception {
        request.getCallUrl("", 1, this);
        assertEquals("error " + CloudApiServer.DEVICE_NOT_FOUND + " device not found", next());
        request.getPublicCloudUrls("", 1, 0, this);
        assertEquals("error " + CloudApiServer.DEVICE_NOT_FOUND + " device not found", next());

        server.stop();
        request.getCallUrl("SN1", 1, this);
        assertEquals("error " + ExceptionHandle.NETWORK_ERROR, next().substring(0, 10));

        String[] seen = new String[2];
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            seen[0] = exchange.getRequestURI().getPath();
            seen[1] = exchange.getRequestHeaders().getFirst(JVSApiManager.BASE_URL_NAME);
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty(SAAS, "http://" + failing.getAddress().getHostString() + ":" + failing.getAddress().getPort());
        request.getCallUrl("SN1", 1, this);
        assertEquals("error 503", next().substring(0, 9));
        failing.stop(0);
        assertEquals("/v1/udms/device/media/get_voice_url", seen[0]);
        assertNull(seen[1]);
    }
}
