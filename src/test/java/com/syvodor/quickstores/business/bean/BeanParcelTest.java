/*
 * Writes each message bean to a Parcel, reads it back through its CREATOR and compares it with
 * equals. It also checks the order that Collections.sort gives ServiceMessageModel.
 */
package com.syvodor.quickstores.business.bean;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeanParcelTest {

    static <T> T roundTrip(Parcelable bean, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        // The position is reset to 0 between write and read, because writing leaves it at the end;
        // the parcel is recycled after the copy is read.
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void beansSurviveTheParcel() {
        AnalyticalModel model = new AnalyticalModel();
        model.setCode(200);
        model.setBody("ok");
        model.setMessage("成功");
        // The check relies on equals being overridden on each bean, since with identity equals a
        // copy never matches.
        assertEquals(model, roundTrip(model, AnalyticalModel.CREATOR));

        AnalyticalsModel models = new AnalyticalsModel();
        models.setCode(200);
        models.setBody(new ArrayList<>(Arrays.asList("a", "b")));
        models.setMessage("成功");
        assertEquals(models, roundTrip(models, AnalyticalsModel.CREATOR));

        ServiceMessageModel message = new ServiceMessageModel("/img/1.png", "text", 5L, "你好", 3, false, true, true, true);
        message.setServerName("客服");
        message.setEventType("msg");
        message.setId(9);
        assertEquals(message, roundTrip(message, ServiceMessageModel.CREATOR));

        ImageMessageModel image = new ImageMessageModel();
        image.setFilekey("k");
        image.setUrl("http://images.example/app/1.png");
        image.setTimestamp("5");
        image.setLocalImgUrl("/img/1.png");
        assertEquals(image, roundTrip(image, ImageMessageModel.CREATOR));
    }

    @Test
    public void messagesSortByTimeWithTheServiceFirstOnATie() {
        // Sorted by the time, the third argument: 9 comes last, and the two at 5 differ only in
        // the seventh argument, where false sorts first, giving service, user, late.
        ServiceMessageModel late = new ServiceMessageModel(null, "text", 9L, "c", 1, false, false, false, true);
        ServiceMessageModel user = new ServiceMessageModel(null, "text", 5L, "b", 1, false, true, false, true);
        ServiceMessageModel service = new ServiceMessageModel(null, "text", 5L, "a", 1, false, false, false, true);
        List<ServiceMessageModel> list = new ArrayList<>(Arrays.asList(late, user, service));
        Collections.sort(list);
        assertEquals(Arrays.asList(service, user, late), list);
    }
}
