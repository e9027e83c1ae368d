/*
 * Builds the procedures form for transmission from a stored CdsMapaProcedimento. load first fills
 * the form identity. When the map has a professional, it adds a single-lotação header from
 * HeaderTransmissibleLoader, completed with the map date and origin municipality. It then copies
 * the seven aggregate totals and turns each attendance into a child entry. Each child gets the
 * decrypted card number, and its procedures are split between catalogued codes and other SIA
 * codes.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v210;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.common.ProcedimentoDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v320.transport.dto.common.V320UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v320.transport.dto.procedimento.V320FichaProcedimentoChildTransport;
import br.gov.bradebex.esus.cds.v320.transport.dto.procedimento.V320FichaProcedimentoMasterTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.procedimento.CdsAtendProcedimento;
import br.gov.bradebex.esus.model.cds.procedimento.CdsMapaProcedimento;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.common.CdsLocalAtendimento;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import com.performer.util.NumberUtils;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Registers this loader for the procedures form within transport versions V2_1_0 to V3_2_0.
 */
@TransportVersion(minimum = TransportVersionEnum.V2_1_0, maximum = TransportVersionEnum.V3_2_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_PROCEDIMENTOS)
public class V210CdsProcedimentoTransmissibleLoader implements TransmissibleLoader<V320FichaProcedimentoMasterTransport> {

    @PersistenceContext
    private EntityManager em;
    @Inject
    private HeaderTransmissibleLoader headerTransmissibleLoader;

    @Override
    public V320FichaProcedimentoMasterTransport load(Long id) throws Exception {
        // The id must exist, because em.find returns null for an unknown id and the entity is
        // dereferenced right after.
        CdsMapaProcedimento entity = em.find(CdsMapaProcedimento.class, id);
        V320FichaProcedimentoMasterTransport transport = new V320FichaProcedimentoMasterTransport();
        transport.setUuidFicha(entity.getUuid());
        transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));

        CdsProfissional profissional = entity.getProfissional();
        // Without a professional the form gets no header at all, while every other field is still
        // filled.
        if (profissional != null) {
            V320UnicaLotacaoHeaderTransport headerForm = headerTransmissibleLoader.loadV320UnicaLotacaoHeader(profissional.getId());
            headerForm.setDataAtendimento(entity.getDtMapa());
            Localidade localidadeOrigem = entity.getLocalidadeOrigem();
            if (localidadeOrigem != null) {
                headerForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
            }
            transport.setHeaderTransport(headerForm);
        }

        // Aggregate counters of the map, copied unchanged. The temperature, material collection
        // and glicemia totals read entity fields with shorter names.
        transport.setNumTotalAfericaoPa(entity.getNumTotalAfericaoPa());
        transport.setNumTotalAfericaoTemperatura(entity.getNumTotalAfericaoTemperat());
        transport.setNumTotalColetaMaterialParaExameLaboratorial(entity.getNumTotalColetaMaterial());
        transport.setNumTotalCurativoSimples(entity.getNumTotalCurativoSimples());
        transport.setNumTotalGlicemiaCapilar(entity.getNumTotalGlicemia());
        transport.setNumTotalMedicaoAltura(entity.getNumTotalMedicaoAltura());
        transport.setNumTotalMedicaoPeso(entity.getNumTotalMedicaoPeso());

        // Starting from an empty list means a map with no attendances still yields a list, and the
        // loop below appends to it.
        transport.setAtendProcedimentos(new ArrayList<>());

        for (CdsAtendProcedimento atendimento : entity.getCdsAtendProcedimentos()) {
            V320FichaProcedimentoChildTransport atendimentoTransport = new V320FichaProcedimentoChildTransport();
            // The card number is stored encrypted and sent decrypted, using the shared
            // SymmetricEncryptionUtils instance.
            atendimentoTransport.setCnsCidadao(SymmetricEncryptionUtils.getInstance().decrypt(atendimento.getNumCartaoSus()));
            atendimentoTransport.setDtNascimento(atendimento.getDtNascimento());
            CdsLocalAtendimento localAtendimento = atendimento.getLocalAtendimento();
            if (localAtendimento != null) {
                atendimentoTransport.setLocalAtendimento(localAtendimento.getId());
            }
            atendimentoTransport.setNumProntuario(atendimento.getNumProntuario());
            // Sex is read without a null check, so every attendance is expected to have one. Shift
            // is optional and, when present, sends its tipoTurno id.
            atendimentoTransport.setSexo(atendimento.getSexo().getId());
            atendimentoTransport.setStatusEscutaInicialOrientacao(atendimento.getStEscutaInicial());
            CdsTurno cdsTurno = atendimento.getCdsTurno();
            if (cdsTurno != null) {
                atendimentoTransport.setTurno(cdsTurno.getTipoTurno().getId());
            }
            for (Procedimento procedimento : atendimento.getProcedimentos()) {
                // Each procedure's MS code is looked up among the catalogued procedures. A match
                // adds the enum's own code to procedimentos, and a miss adds the raw MS code to
                // outrosSiaProcedimentos, so each procedure lands in exactly one of the two lists.
                ProcedimentoDbEnum procedimentoEnum = ProcedimentoDbEnum.getProcedimentoByCodigoInProcedimentos(procedimento.getCodigoMS());
                if (procedimentoEnum != null) {
                    atendimentoTransport.getProcedimentos().add(procedimentoEnum.getCodigo());
                } else {
                    atendimentoTransport.getOutrosSiaProcedimentos().add(procedimento.getCodigoMS());
                }
            }
            transport.getAtendProcedimentos().add(atendimentoTransport);
        }

        return transport;
    }
}
