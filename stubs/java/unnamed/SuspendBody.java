package unnamed;

/**
 * Stand-in for the class whose suspend function ResumeContinuation resumes: run(arg, continuation)
 * is the compiled suspend function, re-entered with the continuation on resume.
 */
public interface SuspendBody {
    Object run(Object arg, Object continuation);
}
