package unnamed;

/**
 * Objects that can provide a {@link Result}.
 */
public interface ResultHolder {

    /**
     * Returns an instance of Result.
     *
     * @return an instance of Result.
     */
    Result getResult();
}
