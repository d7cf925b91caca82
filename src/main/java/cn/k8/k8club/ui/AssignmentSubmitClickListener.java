/*
 * On submit, clears the Assignment screen's search conditions and then starts a new
 * AssignmentLoadTask.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class AssignmentSubmitClickListener implements View.OnClickListener {

    private Assignment assignment;

    AssignmentSubmitClickListener(Assignment assignment) {
        this.assignment = assignment;
    }

    public void onClick(View v) {
       // The reset runs before the task is created, and a new task is built on every click.
       this.assignment.resetSearchCondition();
       AssignmentLoadTask task = new AssignmentLoadTask(
               this.assignment);
       task.execute(new String[0]);
    }
}
