package chapter.list.api;

import com.huawei.meldevik.corerepository.entity.BookCharacterRightRequestEntity;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * ChapterRightRequestBuilder build book character right request entity with user id list and request it
 */
public final class ChapterRightRequestBuilder implements Function {

    public final ChapterListApi api;
    public final String spBookId;
    public final String spId;

    /**
     * Constructor
     * @param api ChapterListApi
     * @param spBookId String sp book id
     * @param spId String sp id
     */
    public ChapterRightRequestBuilder(ChapterListApi api, String spBookId, String spId) {
        this.api = api;
        this.spBookId = spBookId;
        this.spId = spId;
    }

    /**
     * The input must be the list of user ids. The access token is read on each call, so every
     * request uses the current token.
     */
    @Override
    public Object apply(Object obj) {
        List userIdList = (List) obj;
        BookCharacterRightRequestEntity requestEntity = new BookCharacterRightRequestEntity();
        requestEntity.setSpBookId(spBookId);
        requestEntity.setSpId(spId);
        requestEntity.setAccessToken(api.tokenService.getAccessToken());
        requestEntity.setMngUserIdList(userIdList);
        return api.bookRepository.queryBookCharacterRight(requestEntity);
    }
}
