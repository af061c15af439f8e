/*
 * Trains a random forest on the records in the app's events.arff file and classifies one
 * location-and-time query against it. The constructor and refresh both read the file through
 * loadEvents and openEventReader, mark the last attribute as the class, and build a fresh
 * classifier with 500 iterations. predictCravings then writes a one-row ARFF file, reads it back
 * and classifies that row with whatever model is current. Each refresh replaces the instances and
 * classifier fields outright.
 */
package garsaro.smokeaware;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.joda.time.DateTime;

import weka.classifiers.trees.RandomForest;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.converters.ArffLoader.ArffReader;

// Class that loads past events and can use them to predict a current craving level from its state
public class CravingPredictor {

    Context context;
    Instances instances;
    RandomForest classifier;

    public CravingPredictor(Context context) {
        this.context = context;
        instances = loadEvents();
        classifier = new RandomForest();
        classifier.setNumIterations(500);
        // The final column is the label being predicted; in the query header that column is urge
        // with values 0 and 1.
        instances.setClassIndex(instances.numAttributes() - 1);
        try {
            // A training failure is only printed, and the classifier object stays in the field
            // anyway.
            classifier.buildClassifier(instances);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reloads the events file and retrains the classifier
    public void refresh() {
        // Repeats the constructor's steps, so rows appended to the file since the last build are
        // picked up.
        instances = loadEvents();
        classifier = new RandomForest();
        classifier.setNumIterations(500);
        instances.setClassIndex(instances.numAttributes() - 1);
        try {
            classifier.buildClassifier(instances);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the whole events file as an ARFF dataset; returns null when the file cannot be opened
     * or when reading it raises an IOException.
     */
    public Instances loadEvents() {
        Instances eventLog = null;
        BufferedReader reader = openEventReader(context);
        if (reader != null) {
            try {
                eventLog = new Instances(reader);
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return eventLog;
    }

    // Returns a reader for the events file, or null if it can't be opened
    public static BufferedReader openEventReader(Context context) {
        BufferedReader reader = null;
        try {
            // openFileInput reads from the app's private files directory; a missing file raises
            // FileNotFoundException, an IOException, so null is returned.
            FileInputStream stream = context.openFileInput("events.arff");
            reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reader;
    }

    /**
     * Builds an ARFF text whose single data row is lat,lon,minute-of-day,?, where ? marks the
     * unknown class, and returns the classifier's class index for it, so 0 or 1 here. Example:
     * 51.5, -0.1 at 13:30 gives the row 51.5,-0.1,810,?. Any exception yields the initial 0.
     */
    public double predictCravings(double latitude, double longitude, DateTime date) {
        double result = 0;
        String query = "@relation event\n\n" +
                "@attribute lat numeric\n" +
                "@attribute lon numeric\n" +
                "@attribute time numeric\n" +
                "@attribute urge {0, 1}\n\n" +
                "@data\n" +
                String.valueOf(latitude) + "," + String.valueOf(longitude) + "," + String.valueOf(date.getMinuteOfDay()) + ",?";
        try {
            // The query goes through query.arff so that ArffReader parses it with the same
            // attribute header as the training data.
            FileOutputStream outputStream = context.openFileOutput("query.arff", 8);
            try {
                outputStream.write(query.getBytes());
            } finally {
                outputStream.close();
            }

            FileInputStream stream = context.openFileInput("query.arff");
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            ArffReader load = new ArffReader(reader);
            Instances data = load.getData();
            reader.close();
            // The class index must be set on the query set as well, matching the training set,
            // before classifying.
            data.setClassIndex(data.numAttributes() - 1);
            Instance instance = data.instance(0);
            // classifyInstance returns the index of the predicted class value as a double.
            result = classifier.classifyInstance(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
