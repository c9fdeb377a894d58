/*
 * Submits feedback and fetches update status from a backend, returning each outcome as ResultData.
 * Each public method hands its request function to safeApiCall. Each request function builds a
 * service from RetrofitClientJS(1), calls one endpoint, and maps a response code of 200 to Success
 * and any other code to Error.
 */
package app.remote.datasource

import com.cytaria.wifi.accelerate.bean.FeedbackBean
import com.cytaria.wifi.accelerate.bean.UpdateBean
import com.cytaria.wifi.accelerate.bean.UpdateRequest
import com.cytaria.wifi.accelerate.bean.base.ResultData
import com.cytaria.wifi.accelerate.net.RetrofitClientJS
import com.cytaria.wifi.accelerate.util.safeApiCall
import java.io.IOException

class RemoteDataSource {
    suspend fun requestFeedback(bean: FeedbackBean):ResultData<String> {
        // A new service is created on every call and never reused between requests.
        val  service = RetrofitClientJS(1).getService()
        val result = service.getFeedResult(bean)
        // Only code 200 counts as success. For example, a 500 yields an Error whose message
        // appends result.message straight after "feedback" with no separator.
        if (result.code == 200) {
            return ResultData.Success(result.data)
        }
        return ResultData.Error(IOException("Failed to get feedback${result.message}"))
    }

    suspend fun feedback(bean: FeedbackBean) = safeApiCall { requestFeedback(bean) }

    suspend fun updateStatu(request: UpdateRequest): ResultData<UpdateBean> {
        val  service = RetrofitClientJS(1).getService()
        val result = service.getUpdate(request)
        if (result.code == 200) {
            return ResultData.Success(result.data)
        }
        return ResultData.Error(IOException("Failed to " + result.message))
    }

    suspend fun getUpdateStatu(request: UpdateRequest) = safeApiCall { updateStatu(request) }

}
