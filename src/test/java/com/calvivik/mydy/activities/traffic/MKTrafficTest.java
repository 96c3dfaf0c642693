/*
 * Checks that the traffic entry, reached from the services tab under the name 出行票务, opens the air,
 * train and coach query screens from its three tiles. All three tiles are tapped on the same
 * traffic screen, one after another, without going back from the query screen each tap starts.
 */
package com.calvivik.mydy.activities.traffic;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.traffic.airplane.DYQueryAirplane;
import com.calvivik.mydy.activities.traffic.bus.DYQueryBus;
import com.calvivik.mydy.activities.traffic.train.DYQueryTrain;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MKTrafficTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void trafficEntryOpensAirTrainAndCoachQueries() {
        MKTraffic traffic = Traffic.openApp("出行票务", MKTraffic.class);
        AppDriver.click(traffic.findViewById(R.id.mkTypeAir));
        AppDriver.next(traffic, DYQueryAirplane.class);
        AppDriver.click(traffic.findViewById(R.id.mkTypeTrain));
        AppDriver.next(traffic, DYQueryTrain.class);
        AppDriver.click(traffic.findViewById(R.id.mkTypeBus));
        AppDriver.next(traffic, DYQueryBus.class);
    }
}
