// Stand-in: Weka RandomForest classifier under its shrunk name; hands on to weka.classifiers.trees.RandomForest.
package a.a.a;

import weka.classifiers.trees.RandomForest;

public class b_2 {
    public final RandomForest real = new RandomForest();

    /** setNumIterations (the number of trees) */
    public void a(int iterations) { real.setNumIterations(iterations); }

    /** buildClassifier */
    public void a(c.b.j data) throws Exception { real.buildClassifier(data.real); }

    /** classifyInstance: the index of the predicted class value */
    public double b(c.b.i instance) throws Exception { return real.classifyInstance(instance.real); }
}
