/*
 * Builds the version 2.0 transport DTO for one dental-care map record, so the map and all its
 * appointments can be sent as a single form. load reads the CdsMapaAtendOdonto by id, copies its
 * uuid and origin type, and builds a header from the main professional plus up to two extra
 * professionals. It then turns each CdsAtendimentoOdontologico into a child transport with patient
 * data, procedures and coded type ids. The only shared state is the injected EntityManager and
 * HeaderTransmissibleLoader, and nothing is written back to the entity.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v200;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.common.ProcedimentoDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentoodontologico.V2000FichaAtendimentoOdontologicoChildTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentoodontologico.V2000FichaAtendimentoOdontologicoMasterTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.atendimentoodontologico.V2000ProcedimentoQuantidadeTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000VariasLotacoesHeaderTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.atendodonto.CdsAtendimentoOdontologico;
import br.gov.bradebex.esus.model.cds.atendodonto.CdsAtendimentoOdontologicoProcedimento;
import br.gov.bradebex.esus.model.cds.atendodonto.CdsMapaAtendOdonto;
import br.gov.bradebex.esus.model.res.TipoAtendimento;
import br.gov.bradebex.esus.model.res.odonto.TipoConsultaOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoEncamOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoFornecimentoOdonto;
import br.gov.bradebex.esus.model.res.odonto.TipoVigSaudeBucal;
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
import java.util.List;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * The annotations tie this loader to the dental-care form key and to transport versions V1_2_0
 * through V2_0_0 inclusive.
 */
@TransportVersion(minimum = TransportVersionEnum.V1_2_0, maximum = TransportVersionEnum.V2_0_0)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_ATENDIMENTO_ODONTOLOGICO)
public class V200CdsAtendOdontoTransmissibleLoader implements TransmissibleLoader<V2000FichaAtendimentoOdontologicoMasterTransport> {

    /**
     * Container-managed persistence context; load uses it only to read the map entity and the
     * associations reached from it.
     */
    @PersistenceContext
    private EntityManager em;

    /**
     * Builds the lotação header DTOs from professional ids; both header methods of load go through
     * it.
     */
    @Inject
    private HeaderTransmissibleLoader headerTransmissibleLoader;

    @Override
    public V2000FichaAtendimentoOdontologicoMasterTransport load(Long id) throws Exception {
        // The id must exist: em.find returns null for a missing row, and the next lines would then
        // throw a NullPointerException.
        CdsMapaAtendOdonto entity = em.find(CdsMapaAtendOdonto.class, id);

        V2000FichaAtendimentoOdontologicoMasterTransport transport = new V2000FichaAtendimentoOdontologicoMasterTransport();
        transport.setUuidFicha(entity.getUuid());
        transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));

        CdsProfissional cdsProfissionalPrincipal = entity.getCdsProfissionalPrincipal();
        // With no main professional the header transport is never set, so the DTO carries no
        // header at all.
        if (cdsProfissionalPrincipal != null) {
            V2000UnicaLotacaoHeaderTransport lotacaoForm = headerTransmissibleLoader.loadV2000UnicaLotacaoHeader(cdsProfissionalPrincipal.getId());
            lotacaoForm.setDataAtendimento(entity.getDtMapa());

            Localidade localidadeOrigem = entity.getLocalidadeOrigem();
            if (localidadeOrigem != null) {
                lotacaoForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
            }

            // Starts as an empty multi-lotação header; it is replaced only when the list holds
            // exactly one or two professionals, so a null list, an empty one or three or more
            // leave this bare header with only lotacaoForm set.
            V2000VariasLotacoesHeaderTransport headerForm = new V2000VariasLotacoesHeaderTransport();
            List<CdsProfissional> profissionais = entity.getProfissionais();
            if (profissionais != null) {
                if (profissionais.size() == 1) {
                    headerForm = headerTransmissibleLoader.loadV2000VariasLotacoesHeader(profissionais.get(0).getId());
                } else if (profissionais.size() == 2) {
                    headerForm = headerTransmissibleLoader.loadV2000VariasLotacoesHeader(profissionais.get(0).getId(), profissionais.get(1).getId());
                }
            }

            // Runs after any replacement above, so the single-lotação form built from the main
            // professional always ends up nested in whichever header object was chosen.
            headerForm.setLotacaoForm(lotacaoForm);

            transport.setHeaderTransport(headerForm);
        }

        // The list is created here because the loop appends through the getter and never sets a
        // new list.
        transport.setAtendimentosOdontologicos(new ArrayList<V2000FichaAtendimentoOdontologicoChildTransport>());
        for (CdsAtendimentoOdontologico atendimento : entity.getCdsAtendimentosOdontologicos()) {
            V2000FichaAtendimentoOdontologicoChildTransport atendimentoTransport = new V2000FichaAtendimentoOdontologicoChildTransport();

            atendimentoTransport.setNumProntuario(atendimento.getNumProntuario());
            // The SUS card number is stored encrypted, so it is decrypted before it goes into the
            // transport.
            atendimentoTransport.setNumCartaoSus(SymmetricEncryptionUtils.getInstance().decrypt(atendimento.getNumCartaoSus()));
            atendimentoTransport.setDtNascimento(atendimento.getDtNascimento());

            if (atendimento.getSexo() != null) {
                atendimentoTransport.setSexo(atendimento.getSexo().getId());
            }

            CdsLocalAtendimento localAtendimento = atendimento.getLocalAtendimento();
            if (localAtendimento != null) {
                atendimentoTransport.setLocalAtendimento(localAtendimento.getId());
            }

            CdsTurno cdsTurno = atendimento.getCdsTurno();
            if (cdsTurno != null) {
                // A shift that is present is assumed to have a non-null tipoTurno; only the shift
                // itself is null-checked.
                atendimentoTransport.setTurno(cdsTurno.getTipoTurno().getId());
            }

            atendimentoTransport.setNecessidadesEspeciais(atendimento.getStNecessidadesEspeciais());
            atendimentoTransport.setGestante(atendimento.getStGestante());

            TipoAtendimento tipoAtendimento = atendimento.getCdsTipoAtendimento();
            if (tipoAtendimento != null) {
                atendimentoTransport.setTipoAtendimento(tipoAtendimento.getTipoAtendimento().getId());
            }

            // Splits each procedure by its MS code. If the code maps to a known dental
            // ProcedimentoDbEnum entry, the enum's own code goes to procedimentosRealizados.
            // Otherwise the raw MS code goes to outrosSiaProcedimentos. The quantity is copied in
            // both cases, so a procedure with quantity 3 shows up once with 3, not three times.
            for (CdsAtendimentoOdontologicoProcedimento procedimentoOdontologico : atendimento.getCdsAtendOdontoProced()) {
                Procedimento procedimento = procedimentoOdontologico.getProcedimento();
                ProcedimentoDbEnum procedimentoEnum = ProcedimentoDbEnum.getProcedimentoByCodigoInProcedimentosOdontologico(procedimento.getCodigoMS());

                if (procedimentoEnum != null) {
                    V2000ProcedimentoQuantidadeTransport procedimentoTrans = new V2000ProcedimentoQuantidadeTransport();
                    procedimentoTrans.setCoMsProcedimento(procedimentoEnum.getCodigo());
                    procedimentoTrans.setQuantidade(procedimentoOdontologico.getQuantidade());

                    atendimentoTransport.getProcedimentosRealizados().add(procedimentoTrans);
                } else {
                    V2000ProcedimentoQuantidadeTransport outrosSiaTrans = new V2000ProcedimentoQuantidadeTransport();
                    outrosSiaTrans.setCoMsProcedimento(procedimento.getCodigoMS());
                    outrosSiaTrans.setQuantidade(procedimentoOdontologico.getQuantidade());

                    atendimentoTransport.getOutrosSiaProcedimentos().add(outrosSiaTrans);
                }
            }

            // The four loops below each reduce a join entity to the id of its type, so the
            // transport carries only lists of type ids. An empty association gives an empty list.
            for (TipoConsultaOdonto tipoAtendimentoOdonto : atendimento.getCdsTipoConsultaOdonto()) {
                atendimentoTransport.getTiposConsultaOdonto().add(tipoAtendimentoOdonto.getTipoConsultaOdonto().getId());
            }

            for (TipoVigSaudeBucal vigilancia : atendimento.getCdsTipoVigSaudeBucal()) {
                atendimentoTransport.getTiposVigilanciaSaudeBucal().add(vigilancia.getVigilancia().getId());
            }

            for (TipoFornecimentoOdonto fornecimento : atendimento.getCdsTipoFornecimOdonto()) {
                atendimentoTransport.getTiposFornecimOdonto().add(fornecimento.getTipoFornecimento().getId());
            }

            for (TipoEncamOdonto conduta : atendimento.getCdsTipoEncamOdonto()) {
                atendimentoTransport.getTiposEncamOdonto().add(conduta.getTipoEncaminhamento().getId());
            }

            // Each child is appended in the entity collection's iteration order, so the DTO keeps
            // the same order of appointments.
            transport.getAtendimentosOdontologicos().add(atendimentoTransport);
        }

        return transport;
    }

}
